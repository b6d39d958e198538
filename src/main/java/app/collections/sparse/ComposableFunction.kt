package app.collections.sparse

import callbacks.ElevenArgCallback
import callbacks.EighteenArgCallback
import callbacks.EightArgCallback
import callbacks.FifteenArgCallback
import callbacks.FiveArgCallback
import callbacks.FourArgCallback
import callbacks.FourteenArgCallback
import callbacks.NineArgCallback
import callbacks.NineteenArgCallback
import callbacks.SevenArgCallback
import callbacks.SeventeenArgCallback
import callbacks.SixArgCallback
import callbacks.SixteenArgCallback
import callbacks.TenArgCallback
import callbacks.ThirteenArgCallback
import callbacks.ThreeArgCallback
import callbacks.TwentyArgCallback
import callbacks.TwentyOneArgCallback
import callbacks.TwoArgCallback
import runtime.Composer

/**
 * A composable lambda that can be invoked with any of the supported argument counts.
 */
internal interface ComposableFunction :
    TwoArgCallback<Composer, Int, Any?>,
    ThreeArgCallback<Any?, Composer, Int, Any?>,
    FourArgCallback<Any?, Any?, Composer, Int, Any?>,
    FiveArgCallback<Any?, Any?, Any?, Composer, Int, Any?>,
    SixArgCallback<Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    SevenArgCallback<Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    EightArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    NineArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    TenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    ElevenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    ThirteenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    FourteenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    FifteenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    SixteenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    SeventeenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    EighteenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    NineteenArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    TwentyArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    TwentyOneArgCallback<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>

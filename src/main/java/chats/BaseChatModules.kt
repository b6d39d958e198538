package chats

import app.chat.di.ChatModules
import org.koin.core.module.Module

/**
 * The modules every chat needs: the cooperation chat's data and UI modules.
 */
val baseChatModules: List<Module> = ChatModules.modules

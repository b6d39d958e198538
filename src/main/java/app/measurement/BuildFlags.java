package app.measurement;

import android.os.Build;

public final class BuildFlags {

    // 33554432 on API 31+ or on an S-Z preview build of API 30, otherwise 0
    public static final int FLAGS = Build.VERSION.SDK_INT < 31 ? (Build.VERSION.SDK_INT < 30 ? 0 : (Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z' ? 33554432 : 0)) : 33554432;
}

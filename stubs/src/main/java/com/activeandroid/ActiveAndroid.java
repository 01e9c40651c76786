package com.activeandroid;

import android.content.Context;

/** Stand-in for ActiveAndroid's entry point: the Application opens the database with it. */
public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        Cache.initialize(context);
    }
}

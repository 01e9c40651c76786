/* Stand-in for ActiveAndroid's Select: starts a query, optionally DISTINCT, on a Model's table. */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    private boolean mDistinct;

    public Select() {
    }

    public Select distinct() {
        mDistinct = true;
        return this;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, mDistinct);
    }
}

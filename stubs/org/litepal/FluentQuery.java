// Stand-in for LitePal's FluentQuery (LitePal, the ORM, is not served): the query that
// LitePal.where(...) starts.
package org.litepal;

import java.util.List;

public class FluentQuery {

    final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The rows of modelClass's table that match the where conditions, in the order they were
     * saved.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions);
    }
}

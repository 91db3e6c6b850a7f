/*
 * Stand-in for the outside com.tcl.framework.db ORM, written from this app's callers.
 */
package com.tcl.framework.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** Builds a WHERE clause whose values go to SQLite as bound parameters. */
public class WhereBuilder {
    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static WhereBuilder create() {
        return new WhereBuilder();
    }

    public WhereBuilder and(String column, String op, Object value) {
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        clause.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }

    public String getClause() {
        return clause.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}

/*
 * Stand-in for the outside com.tcl.framework.db ORM, written from this app's callers.
 */
package com.tcl.framework.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tcl.framework.db.annotation.Column;
import com.tcl.framework.db.annotation.Id;
import com.tcl.framework.db.sqlite.WhereBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the @Id and @Column fields of T in one table: strings as TEXT, booleans and numbers as
 * INTEGER, anything else as a serialized BLOB. Saving a row with an existing id replaces it; a
 * null id adds a new row.
 */
public class EntityManager<T> {
    private final SQLiteDatabase db;
    private final Class<T> type;
    private final String table;
    private final List<Field> fields = new ArrayList<>();
    private Field idField;

    EntityManager(SQLiteDatabase db, Class<T> type, String table) {
        this.db = db;
        this.type = type;
        this.table = table;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                boolean isId = field.isAnnotationPresent(Id.class);
                if (!isId && !field.isAnnotationPresent(Column.class)) {
                    continue;
                }
                field.setAccessible(true);
                if (isId && idField == null) {
                    idField = field;
                }
                if (!fields.isEmpty()) {
                    sql.append(", ");
                }
                fields.add(field);
                sql.append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
                if (field == idField) {
                    sql.append(" PRIMARY KEY");
                }
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String sqlType(Class<?> c) {
        if (c == String.class) return "TEXT";
        if (c == boolean.class || c == int.class || c == long.class) return "INTEGER";
        return "BLOB";
    }

    public List<T> findAll() {
        return query(null, null);
    }

    public T findById(String id) {
        if (idField == null) {
            return null;
        }
        List<T> found = query("\"" + idField.getName() + "\" = ?", new String[]{id});
        return found.isEmpty() ? null : found.get(0);
    }

    public void saveOrUpdate(T entity) {
        db.insertWithOnConflict(table, null, toValues(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveOrUpdateAll(List<T> entities) {
        db.beginTransaction();
        try {
            for (T entity : entities) {
                saveOrUpdate(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll() {
        db.delete(table, null, null);
    }

    public void delete(WhereBuilder where) {
        db.delete(table, where.getClause(), where.getArgs());
    }

    private ArrayList<T> query(String selection, String[] args) {
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = db.query(table, null, selection, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (!cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("cannot read " + table, e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> c) throws IOException, ClassNotFoundException {
        if (c == String.class) return cursor.getString(index);
        if (c == boolean.class) return cursor.getInt(index) != 0;
        if (c == int.class) return cursor.getInt(index);
        if (c == long.class) return cursor.getLong(index);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)))) {
            return in.readObject();
        }
    }

    private ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                String name = field.getName();
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Long) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                        out.writeObject(value);
                    }
                    values.put(name, bytes.toByteArray());
                }
            }
        } catch (IllegalAccessException | IOException e) {
            throw new IllegalStateException("cannot write " + table, e);
        }
        return values;
    }
}

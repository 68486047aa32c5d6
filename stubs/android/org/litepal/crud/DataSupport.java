/*
 * Stand-in for LitePal's DataSupport (LitePal is not served by any registry here): rows of a
 * subclass live in the SQLite table named after the class, one TEXT/INTEGER/REAL column per
 * instance field; saveAll, deleteAll and where(...).find are the calls the app makes.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sCreated = new HashSet<>();

    public static synchronized void saveAll(Collection<? extends DataSupport> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            for (DataSupport row : rows) {
                Class<?> type = row.getClass();
                ensureTable(db, type);
                ContentValues values = new ContentValues();
                for (Field field : columns(type)) {
                    putValue(values, field, row);
                }
                db.insert(table(type), null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized int deleteAll(Class<?> type, String... conditions) {
        SQLiteDatabase db = database();
        ensureTable(db, type);
        if (conditions == null || conditions.length == 0) {
            return db.delete(table(type), null, null);
        }
        return db.delete(table(type), conditions[0], args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** A query that where() starts; find() runs it. */
    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> type) {
            return query(type, conditions);
        }
    }

    static synchronized <T> List<T> query(Class<T> type, String[] conditions) {
        SQLiteDatabase db = database();
        ensureTable(db, type);
        String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table(type), null, selection, args(conditions), null, null, "id")) {
            List<Field> fields = columns(type);
            while (cursor.moveToNext()) {
                T row = type.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        readValue(cursor, index, field, row);
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static SQLiteDatabase database() {
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(LitePalApplication.getContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> type) {
        if (sCreated.contains(type)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        sCreated.add(type);
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(field.getType()) == null
                        || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == long.class || t == boolean.class || t == Integer.class || t == Long.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static void putValue(ContentValues values, Field field, Object row) {
        try {
            Object v = field.get(row);
            String name = field.getName();
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Number) {
                values.put(name, v instanceof Double || v instanceof Float ? (Double) ((Number) v).doubleValue() : (Long) ((Number) v).longValue());
            } else {
                values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void readValue(Cursor cursor, int index, Field field, Object row) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == String.class) {
            field.set(row, cursor.getString(index));
        } else if (t == int.class || t == Integer.class) {
            field.set(row, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            field.set(row, cursor.getLong(index));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(row, cursor.getInt(index) != 0);
        } else if (t == double.class || t == Double.class) {
            field.set(row, cursor.getDouble(index));
        } else if (t == float.class || t == Float.class) {
            field.set(row, cursor.getFloat(index));
        }
    }
}

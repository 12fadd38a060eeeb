// Stand-in for LitePal, the ORM (not served): a small layer over Android's SQLite that keeps the
// calls the app makes.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class LitePal {

    private static SQLiteOpenHelper sHelper;

    public static void initialize(Context context) {
        // The name and version are fixed here, and the callbacks create and upgrade nothing;
        // LitePal reads these from litepal.xml and builds its tables from the mapping list, while
        // this stub creates each table when it is first used.
        sHelper = new SQLiteOpenHelper(context, "freepaint.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return sHelper.getWritableDatabase();
    }

    /**
     * Every row of modelClass's table, or the rows with the given ids.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return query(modelClass, new String[0]);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(")").toString();
        return query(modelClass, conditions);
    }

    /**
     * conditions[0] is an SQL where clause with ? placeholders, the rest are its arguments.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Saves each object in turn (see LitePalSupport.save).
     */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        // A failure while saving leaves the transaction unmarked, so it rolls back and the
        // exception propagates; LitePal's save instead catches such failures and returns false,
        // leaving the throwing behaviour to saveThrows.
        try {
            for (T model : collection) {
                save(db, model);
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static int delete(Class<?> modelClass, long id) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, modelClass);
        return db.delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, modelClass);
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(modelClass), null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index >= 0 && !cursor.isNull(index) && isPlain(field.getType())) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void save(SQLiteDatabase db, LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        ensureTable(db, modelClass);
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields(modelClass)) {
                if (field.getName().equals("id")) {
                    continue;
                }
                Object value = field.get(model);
                if (LitePalSupport.class.isAssignableFrom(field.getType())) {
                    if (value != null && ((LitePalSupport) value).isSaved()) {
                        values.put(column(field), ((LitePalSupport) value).getBaseObjId());
                    }
                } else if (isPlain(field.getType())) {
                    put(values, column(field), value);
                }
            }
            String table = tableName(modelClass);
            if (model.isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(model.getBaseObjId())});
            } else {
                model.assignBaseObjId(db.insertOrThrow(table, null, values));
                for (Field field : fields(modelClass)) {
                    if (field.getName().equals("id") && (field.getType() == int.class || field.getType() == long.class)) {
                        field.set(model, field.getType() == int.class ? (Object) (int) model.getBaseObjId() : (Object) model.getBaseObjId());
                    }
                }
            }
            // One-to-many: the saved members of its lists point back at this row.
            for (Field field : fields(modelClass)) {
                Class<?> member = listMember(field);
                if (member == null || field.get(model) == null) {
                    continue;
                }
                ensureTable(db, member);
                String foreignKey = tableName(modelClass) + "_id";
                ensureColumn(db, tableName(member), foreignKey, "integer");
                for (Object item : (Collection<?>) field.get(model)) {
                    if (item instanceof LitePalSupport && ((LitePalSupport) item).isSaved()) {
                        ContentValues link = new ContentValues();
                        link.put(foreignKey, model.getBaseObjId());
                        db.update(tableName(member), link, "id = ?", new String[]{String.valueOf(((LitePalSupport) item).getBaseObjId())});
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static String column(Field field) {
        if (LitePalSupport.class.isAssignableFrom(field.getType())) {
            return field.getType().getSimpleName().toLowerCase() + "_id";
        }
        return field.getName().toLowerCase();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Class<?> listMember(Field field) {
        if (!Collection.class.isAssignableFrom(field.getType()) || !(field.getGenericType() instanceof ParameterizedType)) {
            return null;
        }
        Type member = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        return member instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) member) ? (Class<?>) member : null;
    }

    private static boolean isPlain(Class<?> type) {
        // Only primitives, String, Number subclasses and Boolean count as stored values; LitePal
        // also maps java.util.Date and byte[] fields, which this stub leaves out of the table,
        // skips on save and leaves unset on load.
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass)).append(" (id integer primary key autoincrement");
        for (Field field : fields(modelClass)) {
            if (field.getName().equals("id")) {
                continue;
            }
            if (LitePalSupport.class.isAssignableFrom(field.getType())) {
                sql.append(", ").append(column(field)).append(" integer");
            } else if (isPlain(field.getType())) {
                Class<?> type = field.getType();
                boolean real = type == float.class || type == double.class || type == Float.class || type == Double.class;
                sql.append(", ").append(column(field)).append(type == String.class ? " text" : real ? " real" : " integer");
            }
        }
        db.execSQL(sql.append(")").toString());
    }

    private static void ensureColumn(SQLiteDatabase db, String table, String column, String type) {
        try (Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow("name")))) {
                    return;
                }
            }
        }
        db.execSQL("alter table " + table + " add column " + column + " " + type);
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            values.put(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }

    // Uses the no-argument constructor, or else the first one with default arguments.
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
        for (Constructor<?> candidate : modelClass.getDeclaredConstructors()) {
            if (candidate.getParameterTypes().length < constructor.getParameterTypes().length) {
                constructor = candidate;
            }
        }
        constructor.setAccessible(true);
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == char.class) args[i] = (char) 0;
            else if (types[i].isPrimitive()) args[i] = types[i] == long.class ? (Object) 0L : types[i] == double.class ? (Object) 0d : types[i] == float.class ? (Object) 0f : (Object) 0;
            else args[i] = null;
        }
        return modelClass.cast(constructor.newInstance(args));
    }
}

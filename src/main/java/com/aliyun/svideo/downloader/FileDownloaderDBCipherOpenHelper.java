/*
 * Creates and upgrades the encrypted SQLCipher database holding the single FileDownloader table.
 * On creation the table's columns are a fixed set of name-to-type pairs merged with
 * caller-supplied extension columns. Upgrades apply built-in schema changes only when coming from
 * version 1, then hand every upgrade to an optional listener for further changes.
 */
package com.aliyun.svideo.downloader;

import android.content.Context;

import com.aliyun.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

class FileDownloaderDBCipherOpenHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "filedownloaderfinal_cipher.db";
    /**
     * Extra column definitions (name to SQL type) merged into the table at creation; may be null.
     */
    final Map<String, String> mDbExtFieldMap;
    private DbUpgradeListener mDbUpgradeListener;

    public FileDownloaderDBCipherOpenHelper(final Context context, int version, Map<String, String> dbExtFieldMap
            , DbUpgradeListener dbUpgradeListener) {
        super(context, DATABASE_NAME, null, version);
        // Loads SQLCipher's native libraries, which the encrypted database needs before it can be
        // opened.
        SQLiteDatabase.loadLibs(context);
        mDbExtFieldMap = dbExtFieldMap;
        this.mDbUpgradeListener = dbUpgradeListener;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("task_id", "INTEGER PRIMARY KEY");
        hashMap.put("id", "INTEGER");
        hashMap.put("name", "VARCHAR");
        hashMap.put("nameEn", "VARCHAR");
        hashMap.put("url", "VARCHAR");
        hashMap.put("path", "VARCHAR");
        hashMap.put("isunzip", "INTEGER");
        hashMap.put("effectType", "INTEGER");
        hashMap.put("key", "VARCHAR");
        hashMap.put("level", "INTEGER");
        hashMap.put("tag", "VARCHAR");
        hashMap.put("cat", "INTEGER");
        hashMap.put("previewpic", "VARCHAR");
        hashMap.put("previewmp4", "VARCHAR");
        hashMap.put("duration", "INTEGER");
        hashMap.put("sort", "INTEGER");
        hashMap.put("aspect", "INTEGER");
        hashMap.put("download", "VARCHAR");
        hashMap.put("md5", "VARCHAR");
        hashMap.put("cnname", "VARCHAR");
        hashMap.put("category", "INTEGER");
        hashMap.put("banner", "VARCHAR");
        hashMap.put("icon", "VARCHAR");
        hashMap.put("description", "VARCHAR");
        hashMap.put("descriptionEn", "VARCHAR");
        hashMap.put("isnew", "INTEGER");
        hashMap.put("preview", "VARCHAR");
        hashMap.put("subid", "INTEGER");
        hashMap.put("fontid", "INTEGER");
        hashMap.put("subicon", "VARCHAR");
        hashMap.put("subname", "VARCHAR");
        hashMap.put("priority", "INTEGER");
        hashMap.put("subpreview", "VARCHAR");
        hashMap.put("subsort", "INTEGER");
        hashMap.put("subtype", "INTEGER");
        // Added after the defaults, so an extension entry with the same column name replaces that
        // column's built-in type.
        if (mDbExtFieldMap != null) {
            hashMap.putAll(mDbExtFieldMap);
        }


        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CREATE TABLE IF NOT EXISTS ")
                .append("FileDownloader")
                .append("(");

        int index = 0;
        int length = hashMap.size();
        // Column order follows HashMap iteration, so it is not guaranteed to match the order the
        // entries were added.
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Counted before the empty check, so a skipped entry still advances the position used
            // to decide on commas.
            index++;
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
                continue;
            }

            stringBuffer.append(key).append(" ").append(value);
            if (index != length) {
                stringBuffer.append(",");
            }
        }

        // Needed when the final entries are skipped: for example "a INTEGER,b VARCHAR," becomes "a
        // INTEGER,b VARCHAR" before the closing parenthesis.
        if (stringBuffer.charAt(stringBuffer.length() - 1) == ',') {
            stringBuffer.setLength(stringBuffer.length() - 1);
        }
        stringBuffer.append(")");

        String sql = stringBuffer.toString();
        db.execSQL(sql);

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a database at version 1 lacks the English name and description columns; later
        // versions skip this step.
        if (oldVersion == 1) {
            upgrade2(db);
        }
        // The listener runs on every upgrade, after any built-in change, so it can apply changes
        // for other versions or extension columns.
        if (mDbUpgradeListener != null) {
            mDbUpgradeListener.onCipherUpgrade(db, oldVersion, newVersion);
        }
    }

    private void upgrade2(SQLiteDatabase db) {
        db.execSQL("alter table FileDownloader add nameEn VARCHAR");
        db.execSQL("alter table FileDownloader add descriptionEn VARCHAR");
    }
}

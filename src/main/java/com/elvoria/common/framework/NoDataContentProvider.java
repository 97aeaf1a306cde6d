/*
 * Answers every data operation of ContentProvider with nothing, so a subclass only writes onCreate
 * and what it needs, such as call. Queries, types and inserts return null, while deletes and
 * updates report zero rows.
 */
package com.elvoria.common.framework;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * A provider that holds no data: the SDK's providers are there to start code in a process.
 */
public abstract class NoDataContentProvider extends ContentProvider {

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

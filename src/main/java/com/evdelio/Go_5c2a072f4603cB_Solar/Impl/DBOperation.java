/*
 * Shared contract each table helper fulfils for writing one record object.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Impl;

import android.content.ContentValues;

public interface DBOperation {
    int update(Object object);
    long insert(Object object);
    int delete(Object object);
    ContentValues getContentvalues(Object object);
}

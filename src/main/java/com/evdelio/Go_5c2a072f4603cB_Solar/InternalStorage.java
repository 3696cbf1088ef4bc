/*
 * Stores one Java-serialized object per key as a private file in the app's internal storage, with
 * the key as the file name, and reads it back. Writing replaces any earlier file for that key.
 * Reading a key with no file fails with an IOException, which fileExists lets a caller check for
 * first.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class InternalStorage {
    private InternalStorage() {
    }

    /**
     * The object graph must be Serializable, or writing fails with an exception.
     */
    public static void writeObject(Context context, String key, Object object) throws IOException {
        FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.close();
        } finally {
            fos.close();
        }
    }

    /**
     * The caller casts the returned Object; its class must be loadable here.
     */
    public static Object readObject(Context context, String key) throws IOException,
            ClassNotFoundException {
        FileInputStream fis = context.openFileInput(key);
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            Object object = ois.readObject();
            return object;
        } finally {
            fis.close();
        }
    }

    public static boolean fileExists(Context appCtx, String fileFullPath) {
        File file = appCtx.getApplicationContext().getFileStreamPath(fileFullPath);
        return file.exists();
    }
}

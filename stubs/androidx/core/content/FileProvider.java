// Stand-in for core's FileProvider: declared in the manifest, it reads the roots that its paths
// xml configures (external-path). It serves no files itself.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;

import B.d_2;

public class FileProvider extends ContentProvider {

    public static d_2 c(Context context, String authority) {
        d_2 strategy = new d_2(authority);
        PackageManager packageManager = context.getPackageManager();
        try (XmlResourceParser in = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                .loadXmlMetaData(packageManager, "android.support.FILE_PROVIDER_PATHS")) {
            for (int type; (type = in.next()) != XmlPullParser.END_DOCUMENT; ) {
                // Only external-path entries are read; FileProvider also reads root, files, cache
                // and the other external path tags.
                if (type == XmlPullParser.START_TAG && in.getName().equals("external-path")) {
                    File root = new File(Environment.getExternalStorageDirectory(), in.getAttributeValue(null, "path"));
                    strategy.b.put(in.getAttributeValue(null, "name"), root.getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return strategy;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This stub returns no cursor, while FileProvider answers display name and size queries
        // for its files.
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
        // This stub deletes nothing, while FileProvider deletes the file and returns 1 when that
        // works.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

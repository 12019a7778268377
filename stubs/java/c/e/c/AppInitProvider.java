// Stand-in for the remote-config SDK: the provider (declared in the manifest) that hands the app's
// Context to the default app instance at start-up. It serves no data.
package c.e.c;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class AppInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        c_2.initializeDefault( getContext() );
        return false;
    }

    @Override
    public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder ) {
        return null;
    }

    @Override
    public String getType( Uri uri ) {
        return null;
    }

    @Override
    public Uri insert( Uri uri, ContentValues values ) {
        return null;
    }

    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs ) {
        return 0;
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs ) {
        return 0;
    }
}

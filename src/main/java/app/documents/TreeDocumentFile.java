/*
 * Wraps one document URI with a Context and an int type, answering each call through
 * DocumentsContract or PermissionChecker queries against the context's ContentResolver. Type 0
 * serves delete, exists, getName and isDirectory, while createFile and listFiles throw
 * UnsupportedOperationException; any other type serves all six. Documents returned by createFile
 * and listFiles are always type 1 and built from tree-based URIs, so further creation and listing
 * on them is allowed. Failures in creation and deletion are swallowed and reported as null or
 * false rather than thrown.
 */
package app.documents;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.util.ArrayList;

import common.PermissionChecker;

public final class TreeDocumentFile extends DocumentFile{
	public final Context context;
	public final Uri     uri;
	/**
	 * 0 limits the object to read and delete calls; any other value also enables createFile and
	 * listFiles.
	 */
	public final int type;
	public TreeDocumentFile(Context context,Uri uri,int type){
		this.context=context;
		this.uri=uri;
		this.type=type;
	}
	@Override public TreeDocumentFile createFile(String mimeType, String displayName){
        switch(type){
            case 0:
                throw new UnsupportedOperationException();
            default:
                Context context=this.context;
                Uri   uri=this.uri;
                TreeDocumentFile   parent=null;
				Uri    result=null;
                try{
                    // An exception or a null return from the provider leaves result null, so the
                    // caller gets null instead of an exception.
                    result=DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, displayName);
                }
                catch(Exception e){
                }
                if(result!=null){
                    // The new document gets type 1 so it can itself create and list.
                    parent=new TreeDocumentFile(context,result,1);
                }
                return parent;
        }
	}
	@Override public boolean delete(){
		int type=this.type;
		Uri uri=this.uri;
        final Context context=this.context;
		boolean success = false;
		switch(type){
			case 0:
				try{
					// Any exception from the provider is swallowed and reported as false.
					success=DocumentsContract.deleteDocument(context.getContentResolver(), uri);
				}
				catch (Exception e){
				}
				return success;
			default:
				try {
					success=DocumentsContract.deleteDocument(context.getContentResolver(), uri);
				}
				catch (Exception e){
				}
				return success;
        }
	}
    @Override public boolean exists() {
        final int type = this.type;
        Uri uri = this.uri;
        final Context context = this.context;
        switch(type){
            case 0:
                return PermissionChecker.exists(context,uri);
		      default:
                return PermissionChecker.exists(context,uri);
		}
	}
	@Override public String getName(){
        final int type = this.type;
        Uri uri = this.uri;
        final Context context = this.context;
		switch(type){
			case 0:
				return PermissionChecker.queryForString(context,uri,DocumentsContract.Document.COLUMN_DISPLAY_NAME);
		    default:
				return PermissionChecker.queryForString(context,uri,DocumentsContract.Document.COLUMN_DISPLAY_NAME);
		}
	}
	@Override public boolean isDirectory(){
        final int type = this.type;
        Uri uri = this.uri;
        final Context context = this.context;
		switch(type){
			case 0:
				// Only an exact match with the directory MIME type counts; a null from the query
				// compares as false.
				return DocumentsContract.Document.MIME_TYPE_DIR.equals(PermissionChecker.queryForString(context,uri,DocumentsContract.Document.COLUMN_MIME_TYPE));
		    default:
				return DocumentsContract.Document.MIME_TYPE_DIR.equals(PermissionChecker.queryForString(context,uri,DocumentsContract.Document.COLUMN_MIME_TYPE));
		}
	}
    @Override public DocumentFile[] listFiles(){
        switch(type) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                Context context = this.context;
                final ContentResolver resolver = context.getContentResolver();
                Uri   uri=this.uri;
                // The child URI is built from this document's own ID inside the tree, so listing
                // works for any directory reached through the tree, not only its root.
                final Uri docUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
                final ArrayList < Uri > results = new ArrayList < > ();
                Cursor cursor = null;
                try {
                    // Only the document ID column is requested; each ID is turned into a full
                    // tree-based URI below.
                    cursor = resolver.query(docUri, new String[] {
                                    DocumentsContract.Document.COLUMN_DOCUMENT_ID
                            }, null, null, null);
                    // A null cursor throws here and lands in the catch, so a failed query logs a
                    // warning and the method returns an empty array.
                    while (cursor.moveToNext()) {
                        final String documentId = cursor.getString(0);
                        final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
                        results.add(documentUri);
                    }
                }
                catch (Exception e) {
                    Log.w("DocumentFile", "Failed query: " + e);
                }
                finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        }
                        catch (RuntimeException rethrown) {
                            throw rethrown;
                        }
                        catch (Exception ignore) {}
                    }
                }
                final Uri[] result = results.toArray(new Uri[results.size()]);
                DocumentFile[] resultFiles=new DocumentFile[result.length];
                for(int i=0; i < result.length; i++){
                    // Children get type 1 so they can be listed and created in turn.
                    resultFiles[i]=new TreeDocumentFile(context, result[i], 1);
                }
                return resultFiles;
        }
    }
    @Override public Uri getUri(){
        return uri;
    }
}

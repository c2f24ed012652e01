/*
 * Abstract base for documents reached through a content URI, offering delete, existence,
 * directory, name, creation and listing calls. fromTreeUri turns a tree URI into the document URI
 * of the tree's root and wraps it as a type 1 TreeDocumentFile.
 */
package app.documents;

import android.net.Uri;
import android.provider.DocumentsContract;

import app.audio.recognition.ui.screen.page.NetworkApplication;

/**
 * A document addressed by a {@code content://} {@link Uri}.
 */
public abstract class DocumentFile
{
    public static TreeDocumentFile
	fromTreeUri(NetworkApplication app, Uri uri)
	{
        final Uri docTreeUri= DocumentsContract.buildDocumentUriUsingTree(uri,
																		  DocumentsContract.getTreeDocumentId(uri));
        return new TreeDocumentFile(app,docTreeUri,1);
    }
	public abstract boolean delete();
    public abstract boolean exists();
    public abstract boolean isDirectory();
    public abstract String getName();
	public abstract Uri   getUri();
    public abstract TreeDocumentFile createFile(String mimeType, String displayName);
    public abstract DocumentFile[] listFiles();
}

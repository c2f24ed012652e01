/*
 * Result of one cloud transfer: the file name, whether an existing remote file was overwritten,
 * and either the remote ID or the byte size; remoteId and size stay mutable after construction.
 */
package cloud.zenvevia;

import util.nativestrings.NativeStrings;

public final class TransferResult {

    public static final String MESSAGE_TEXT_1 = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String MESSAGE_TEXT_2 = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String MESSAGE_TEXT_3 = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String MESSAGE_TEXT_4 = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String fileName;
    public String remoteId;
    public int size;
    public final boolean overwrite, skipped;

    public TransferResult(String fileName, String remoteId, boolean overwrite) {
        this.fileName = fileName;
        this.remoteId = remoteId;
        this.overwrite = overwrite;
        skipped = false;
    }

    /**
     * Used when the size matters and the transfer may have been skipped; remoteId stays null here.
     */
    public TransferResult(String fileName, int size, boolean overwrite, boolean skipped) {
        this.fileName = fileName;
        this.size = size;
        this.overwrite = overwrite;
        this.skipped = skipped;
    }
}

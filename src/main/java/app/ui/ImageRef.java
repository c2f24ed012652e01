package app.ui;

/**
 * The result of a file job (a conversion command, a copy, a file check): code is above 0 when the
 * job succeeded and below 0 when it failed; message holds the error text, or the output on
 * success; path is the file written.
 */
public class ImageRef {
    public int code;
    public String message;
    public String path;
    /** The media type of the file, when a job looked into a file. */
    public String type;

    /** Takes the return code of the command: "0" is success, anything else a failure. */
    public final void parseCode(String returnCode) {
        this.code = "0".equals(returnCode) ? 1 : -1;
    }

    /** Records the output file of a job; a null path is a failure. */
    public final void setOutput(String outputPath) {
        this.path = outputPath;
        this.message = outputPath;
        this.code = outputPath != null ? 1 : -1;
    }
}

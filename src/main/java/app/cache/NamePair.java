/*
 * Holds a fixed key and value, along with a title and subtitle that can be changed later.
 */
package app.cache;

public final class NamePair
{
    public final String key;

    public String subtitle;

    public final String value;

    public String title;

    public NamePair(String key, String value)
    {
        this.key = key;
        this.value = value;
    }
}

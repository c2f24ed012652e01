/*
 * Describes one fixed kind of content item. The static block resolves its type code and display
 * name once, and the constructor passes that code to the base item with an empty choice list.
 * getValues builds an ordered list of decoded strings and adds the end row and the selected choice
 * only when their indices are set. The other getters return constants.
 */
package app.cache;

import com.google.android.gms.internal.ads.nh1;

import java.util.ArrayList;

import app.content.BaseItem;

import util.nativestrings.NativeStrings;

import p.TypeCodes;

public final class ConfigRecord extends BaseItem
{
    /**
     * Resolved once at class load from TypeCodes for index 5, shared by every instance, and handed
     * to the base constructor.
     */
    public static final int typeCode;
    public static final String typeName;

    static
    {
        typeCode = TypeCodes.codeFor(5);
        typeName = NativeStrings.getInstance()
                .decodeBytes(new byte[]{});
    }


    public ConfigRecord()
    {
        super(typeCode);
        // Starts with no choices, so any lookup through startRow needs choices to be filled in
        // first.
        choices = new int[] {};
    }

    @Override
    public final String[] getValues()
    {
        ArrayList arraylist = new ArrayList<>();
        arraylist.add(NativeStrings.getInstance()
                .decodeBytes(new byte[]{}));

        arraylist.add(NativeStrings.getInstance().decodeString(""));
        arraylist.add(NativeStrings.getInstance()
                .decodeInts(new int[]{}));
        
        arraylist.add(NativeStrings.getInstance()
                .decodeString(""));
        arraylist.add(NativeStrings.getInstance()
                .decodeBytes(new byte[]{}));
        
        arraylist.add(NativeStrings.getInstance()
                .decodeString(""));
        arraylist.add(typeName);
        // An endRow of -1 means unset, and then both its label and its number are left out; for
        // example, endRow 3 appends the label and then "3".
        int i = endRow;
        if (i != -1)
        {
            arraylist.add(NativeStrings.getInstance().decodeInts(new int[]{}));
            arraylist.add(String.valueOf(i));
        }
        // startRow is an index into choices, so the value written out is the chosen entry, not the
        // row; with choices {10, 20} and startRow 1, "20" is added.
        i = startRow;
        if (i != -1)
        {
            arraylist.add(NativeStrings.getInstance()
                    .decodeBytes(new byte[]{}));
            arraylist.add(String.valueOf(choices[i]));
        }
        arraylist.add(NativeStrings.getInstance()
                .decodeBytes(new byte[]{}));
        // The typed toArray gives a String[] exactly as long as the list that was collected.
        return (String[]) arraylist.toArray(new String[0]);
    }

    @Override
    public final String buildLabel()
    {
        return typeName;
    }

    @Override
    public final int computeSize()
    {
        return 5;
    }

    @Override
    public final int getCount()
    {
        return 12;
    }
    
    @Override
    public final int getWidth()
    {
        return 0;
    }

    @Override
    public final String getHint()
    {
        return nh1.x(5).toLowerCase();
    }

    @Override
    public final int getHeight()
    {
        return 2131886394;
    }

    @Override
    public final String getNameAt(int i)
    {
        // The name is only the index as text; for example, 7 gives "7".
        return String.valueOf(i);
    }

}

/*
 * Wraps a native resource reached through a long handle that the constructor opens from a locale
 * string. When the handle is non-zero, the constructor also asks native code for the resource's
 * size. Both fields stay 0 if opening fails, and isOpen needs both to be non-zero, so an opened
 * but empty resource also counts as not open. isReadable adds a native check on the handle.
 * Because that check runs only after isOpen passes, it never receives a zero handle. The remaining
 * native methods read and write entries by handle and index.
 */
package app.audio.recognition.ui.screen.page;

public class Yd5wzhvu1Sf24k1m 
{
    public long handle=0;
    public long size=0;
    public Yd5wzhvu1Sf24k1m(String locale)
    {
        // The size query runs only for a non-zero handle, so a failed open never reaches native
        // code a second time.
        if((this.handle=this.t578a9b6078633fba97af0d69b4070704(locale)) != 0)this.size=this.t1497afb486b43046b7e5710737e35a1a(this.handle);
    }
    public final boolean isOpen()
    {
        return (this.handle != 0) && (this.size != 0);
    }
    public native String a8f8847c45b7d3c60873403f02e4a90a5(long handle);
    public native byte[] a9ad08e5554fe3d76b02c54d07dbdc84f(long handle,long index);
    public native String e0456da27fd3b3c6f976402aa216ec862(long handle,long index);
    public native String e51b51d6154d73c99af4e2c576c457a0e(long handle);
    public native void f0bfe2ad7617831d3aff244e0740a8083(long handle,long index,byte[] bytes);
    public native String fa9d4ea61694f3181a0b0f53f03278b3b(long handle,long index);
    public native void g63cc89642c94353b84012682fc6433a8(long handle,long index,String string);
    public native boolean ge2ae7078dfa13dceb06ff38684089bf8(long handle);
    public native void k2fd5f769e7bf3f6280faefb8e80aef2c(long handle,long index,String string);
    public native void k31a92b0da10d34d492ef104d317cbe51(long handle,String value);
    public native String l882ae522bb5c395bb8ec86126a2ed34e(long handle);
    public native String p5043d653e67c33eda2feae13bac6ae07(long handle);
    public native void qe0b6282449503342bb97e4c76d91a296(long handle,String value);
    public native String s4660bca872af326886f1402169ecb973(long handle,long index);
    public native void saad3936787593704913c3097a3903e61(long handle,String value);
    public native long t1497afb486b43046b7e5710737e35a1a(long handle);
    public native long t578a9b6078633fba97af0d69b4070704(String locale);
    public native void t6f4d8ef293ef3bd29aef3a4b92538292(long handle,long index);
    public native void u4c091cb1b08733feacbeb742dce350d9(long handle,long index,String string);
    public native void uda28a8e35c4b3012992e3c48bf83883c(long handle,String value);
    public final boolean isReadable()
    {
        return isOpen() && ge2ae7078dfa13dceb06ff38684089bf8(handle);
    }
}

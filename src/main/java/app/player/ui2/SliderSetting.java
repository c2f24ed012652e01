/*
 * Keeps a set of bands over a preset list loaded from saved JSON, plus a text label built from a
 * template holding each band's level, width and coordinate. Each change, whether choosing a
 * preset, moving one band, toggling, or selecting by position and file name, rebuilds the label
 * and calls the renderer's onRelease. Band values are stored as floats and exchanged as shorts
 * scaled by ten.
 */
package app.player.ui2;


import com.player.app.R;
import java.util.regex.Pattern;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.wave.NativeWaveRenderer;

import util.nativestrings.NativeStrings;

import app.media3.IconSpec;
import app.media3.PresetList;
import app.media3.SourceSelector;

import json.JsonParser;

import app.settings.AppSettings;

import app.content.AppUtils;

public final class SliderSetting extends androidx.appcompat.app.i0_2
	{
	public final int[] levels = {};
	/**
	 * One width per band, filled into the label as the second placeholder of each band.
	 */
	public final double[] weights = {0.6,0.6,0.6,0.6,0.6,0.6,0.6,0.6,0.6,0.6};
	public final String template=NativeStrings.getInstance().decodeBytes(new byte[]{});
	public String label;
	public NativeWaveRenderer listener;
	public boolean enabled=true;
	public SliderSetting(NativeWaveRenderer listener)
		{
		super(6);
		String TAG= SliderSetting.class.getSimpleName();
		this.listener=listener;
		// A parse failure is logged, and the finally block puts a new PresetList in place whenever
		// nothing was loaded.
		try { a=(SourceSelector)new JsonParser().fromJson( PresetList.class,AppSettings.getInstance().historyJson);
			AppUtils.logLong(TAG, NativeStrings.getInstance().decodeString("")+new JsonParser().toJson((SourceSelector)a));}
		catch(Exception e) {AppUtils.logDebugTrace(e);}
		finally { if(a==null) a= new PresetList(); }
		b=(((SourceSelector)a).createTrack(((SourceSelector)a).selectedIndex));
		label=buildLabel(((IconSpec)b).coords,weights);
		}
	public String buildLabel(float[] coords, double[] widths)
		{
		// When disabled, a fixed decoded string replaces the filled template.
		if (!enabled) return NativeStrings.getInstance().decodeString("");
		// When the band count differs from levels, the preset list's default coordinates are used
		// instead.
		if (coords.length!=levels.length) {return buildLabel (((SourceSelector) a).createDefault().coords,weights );}
		String s=template;
		// fills the template's placeholders band by band
		for ( int i=0 ; i<coords.length; i++ )
			{
			// Pattern.quote makes each placeholder match literally, and replaceFirst consumes them
			// in order, so band i fills the i-th set.
			s=s.replaceFirst( Pattern.quote (NativeStrings.getInstance().decodeString("")),String.valueOf(levels[i]));
			s=s.replaceFirst( Pattern.quote (NativeStrings.getInstance().decodeString("")),String.valueOf(widths[i]));
			s=s.replaceFirst( Pattern.quote (NativeStrings.getInstance().decodeInts(new int[]{})),String.valueOf(coords[i]));
			}
		return s;
		}
	@Override public void B(int position)
		{
		// An out-of-range position wraps to the first preset.
		if (position >= ((SourceSelector)a).list.size()) {position = 0;}
		if ( ((IconSpec)b).kind ==((IconSpec)((SourceSelector)a).list.get(position)).kind) {return;}// it's the same preset: do nothing
		SourceSelector presetList = (SourceSelector)a;
		IconSpec spec = (IconSpec)presetList.list.get(position);
		// Both indices take the preset's kind, not its list position.
		presetList.defaultIndex = presetList.selectedIndex = spec.kind;
		b=spec;

		label=buildLabel(( (IconSpec) b).coords,weights);
		listener.onRelease();
		w();
		}
	@Override public void a() {B(j());}
	@Override public void x(short band,short y){
		// y arrives in tenths, so 35 becomes 3.5.
		float floatFrequency =y/10f;
		// Moving a band forces the selected and default index up to 1000 when below it, before the
		// track is created.
		if (((SourceSelector)a).selectedIndex <1000) {((SourceSelector)a).selectedIndex =1000; ((SourceSelector)a).defaultIndex =1000;}
		IconSpec spec=((SourceSelector)a).createTrack(((SourceSelector)a).selectedIndex);
		(((IconSpec)spec).coords)[band]=floatFrequency;                   //set the nth band to a new value
		b=spec;
		label=buildLabel(((IconSpec)b).coords,weights);
		w();
		listener.onRelease();}
	/**
	 * Returns 1 after storing the flag and rebuilding the label.
	 */
	@Override public int y(boolean on){
		enabled=on;
		label=buildLabel(((IconSpec)b).coords,weights);
		listener.onRelease();
		return 1; }
	@Override public void z(int position, String fileName){
		b=(((SourceSelector)a).select( position,fileName));
		label=buildLabel(((IconSpec)b).coords,weights);
		listener.onRelease();}
	@Override public String k(){return label;}
	@Override public int m(){return 1;}
	@Override public short p(){ return (short) levels.length; }
	/**
	 * Scales by ten and truncates: 3.56 gives 35, so l then returns 3.5.
	 */
	@Override public short g(short band) {return (short) (10 * (((IconSpec)b).coords)[band]); }
	@Override public float l(short band){return g(band)/ 10f;}
	/**
	 * Band range in tenths, that is -9.0 to 9.0.
	 */
	@Override public short[] h(){ return new short[]{-90,90} ;}
	@Override public String i(short band){
		// Levels of 1000 or more use integer division, so 2500 shows as 2 followed by the kHz
		// suffix.
		if (levels[band] >=1000) {return levels[band]/1000+ NetworkApplication.instance.getString(R.string.kHz_PARAM);}
		else return String.valueOf(levels[band]);}
	@Override public void v () {listener=null;}



	}

/*
 * Provides a single shared ObjectEncoder. Loading the class runs a nested nh1 call chain over
 * FieldTag, pairing field numbers 1 and 2, innermost first, with ActivityHost.DEFAULT. encode
 * casts its context to ObjectWriter.
 */
package app.util;

import android.support.v4.media.d_2;

import com.google.android.gms.internal.ads.nh1;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

public final class SchemaHolderFive implements ObjectEncoder {
	public static final SchemaHolderFive instance = new SchemaHolderFive();

	static {
		Class<FieldTag> tag1 = FieldTag.class;
		Class<FieldTag> tag2 = FieldTag.class;
		ActivityHost encoding = ActivityHost.DEFAULT;
		nh1.u(nh1.j(tag2, nh1.d(nh1.j(tag1, new FieldTagValue(1, encoding)), 2, encoding)));
	}

	@Override
	public final void encode(Object object, Object objectEncoderContext) {
		d_2.v(object);
		ObjectWriter writer = (ObjectWriter) objectEncoderContext;
		throw null;
	}
}

/*
 * Provides a single shared ObjectEncoder. Loading the class runs nested nh1 calls over FieldTag
 * for field numbers 1 through 6, each paired with ActivityHost.DEFAULT. The chain starts from a
 * FieldTagValue for number 1, and every higher number wraps the previous result, up to 6 at the
 * outside. encode casts its context to ObjectWriter.
 */
package app.util;

import android.support.v4.media.d_2;

import com.google.android.gms.internal.ads.nh1;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

public final class SchemaHolderTwo implements ObjectEncoder {
	public static final SchemaHolderTwo instance = new SchemaHolderTwo();

	static {
		Class<FieldTag> tag1 = FieldTag.class;
		Class<FieldTag> tag2 = FieldTag.class;
		Class<FieldTag> tag3 = FieldTag.class;
		Class<FieldTag> tag4 = FieldTag.class;
		Class<FieldTag> tag5 = FieldTag.class;
		Class<FieldTag> tag6 = FieldTag.class;
		ActivityHost encoding = ActivityHost.DEFAULT;
		nh1.u(nh1.j(tag6,
				nh1.d(nh1.j(tag5,
				nh1.d(nh1.j(tag4,
				nh1.d(nh1.j(tag3, nh1.d(nh1.j(tag2, nh1.d(nh1.j(tag1, new FieldTagValue(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)), 6,
				encoding)));
	}

	@Override
	public final void encode(Object object, Object objectEncoderContext) {
		d_2.v(object);
		ObjectWriter writer = (ObjectWriter) objectEncoderContext;
		throw null;
	}
}

/*
 * Applies one of three conversions chosen by kind; kinds other than 0 and 1 all take the
 * ParseError path.
 */
package vast.function;

import com.smaato.sdk.core.framework.BaseModuleInterface;
import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.parser.ParseError;

public final class SwitchFunction implements NullableFunction {
   public final int kind;

   public SwitchFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0:
         // The input is cast according to kind, so a value of the wrong type throws
         // ClassCastException.
         return ((BaseModuleInterface)input).moduleDiRegistry();
      case 1:
         return NullableFunction.a(input);
      case 2:
      default:
         return WrapperResolver.c((ParseError)input);
      }
   }
}

/*
 * Builds a fixed table of eight ten-band gain presets and looks one up by its kind id, falling
 * back to the first entry when no kind matches.
 */
package app.media3;

import java.util.ArrayList;

public final class PresetList extends SourceSelector {
   public PresetList() {
      // Each preset holds ten per-band values, a kind id and a resource id. The kinds are unique,
      // so list order matters only for the fallback.
      list.add(new IconSpec(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, 0, 2131886593));
      list.add(new IconSpec(new float[]{0.0F, 1.0F, 2.0F, 1.0F, 0.0F, -1.0F, 0.0F, 1.0F, 2.0F, 3.0F}, 1, 2131886113));
      list.add(new IconSpec(new float[]{0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 2.0F, 0.0F, 1.0F, -1.0F, -1.0F}, 2, 2131886310));
      list.add(new IconSpec(new float[]{0.0F, 1.0F, 1.0F, 1.0F, -1.0F, -1.0F, 0.0F, 1.0F, 2.0F, 2.0F}, 3, 2131886549));
      list.add(new IconSpec(new float[]{4.0F, 7.0F, 5.0F, 0.0F, 2.0F, 5.0F, 7.0F, 6.0F, 5.0F, 0.0F}, 4, 2131886208));
      list.add(new IconSpec(new float[]{4.0F, 3.0F, 2.0F, -1.0F, -1.5F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0F}, 5, 2131886708));
      list.add(new IconSpec(new float[]{-9.0F, -6.0F, -5.0F, -3.0F, -2.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, 6, 2131886262));
      list.add(new IconSpec(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, 1000, 2131886740));
      // Both the selected and the default index start at the first entry.
      selectedIndex = 0;
      defaultIndex = 0;
   }

   @Override
   public final IconSpec createTrack(int id) {
      // -1 selects the custom entry
      if (id == -1) {
         id = 1000;
      }

      ArrayList presets = list;
      for (IconSpec preset : (ArrayList<IconSpec>) presets) {
         if (preset.kind == id) {
            return preset;
         }
      }

      // Unknown ids fall back to index 0; for example, createTrack(7) matches no kind and returns
      // the flat kind-0 preset.
      return (IconSpec)presets.get(0);
   }

   @Override
   public final IconSpec createDefault() {
      return createTrack(0);
   }
}

/*
 * Provides shared layout policies picked by kind. Kinds 0, 1 and 6 measure every child with the
 * incoming constraints and size to the largest child width and height. Kind 2 measures every child
 * but takes the maximum constraints. Kinds 3 and 5 take the minimum constraints and kind 4 the
 * maximum, measuring no children. Any other kind sizes to the maximum only on axes with a fixed
 * constraint. The placer passed to scope.layout differs per kind and receives the measured
 * children where there are any.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SizingMeasurePolicy implements MeasurePolicy {
   public static final SizingMeasurePolicy KIND_0 = new SizingMeasurePolicy(0);
   public static final SizingMeasurePolicy KIND_1 = new SizingMeasurePolicy(1);
   public static final SizingMeasurePolicy KIND_2 = new SizingMeasurePolicy(2);
   public static final SizingMeasurePolicy KIND_3 = new SizingMeasurePolicy(3);
   public static final SizingMeasurePolicy KIND_4 = new SizingMeasurePolicy(4);
   /**
    * Shared payload for kind 4, built once; kinds 3, 5 and the default build a new KindLambda with
    * the same arguments on each call instead.
    */
   public static final KindLambda PAYLOAD_ZERO_0 = new KindLambda(11, (byte)0);
   public static final SizingMeasurePolicy KIND_5 = new SizingMeasurePolicy(5);
   public static final SizingMeasurePolicy KIND_6 = new SizingMeasurePolicy(6);
   public static final SizingMeasurePolicy KIND_7 = new SizingMeasurePolicy(7);
   public final int kind;

   public SizingMeasurePolicy(int kind) {
      this.kind = kind;
   }

   @Override
   public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
      int kind = this.kind;
      switch (kind) {
         case 0: {
            // Every child gets the full constraints, so children do not limit each other; for
            // example, children of 40x10 and 20x30 give a 40x30 layout.
            ArrayList placeables = new ArrayList(measurables.size());
            int size = measurables.size();
            int width = 0;
            int height = 0;

            for(int index = 0; index < size; ++index) {
               Measurable measurable = (Measurable)measurables.get(index);
               Placeable placeable = measurable.measure(constraints);
               width = Math.max(width, placeable.width);
               height = Math.max(height, placeable.height);
               placeables.add(placeable);
            }

            // Without children the layout takes the minimum size.
            if (measurables.isEmpty()) {
               width = ConstraintValues.minWidth(constraints);
               height = ConstraintValues.minHeight(constraints);
            }

            return scope.layout(width, height, EmptyMap.INSTANCE, new PlaceablesPlacer(0, placeables));
         }
         case 1:
            // All three branches return, so control never falls through into case 2.
            switch (measurables.size()) {
               case 0:
                  // Unlike kind 0, no children gives 0 by 0 here rather than the minimum
                  // constraints.
                  return scope.layout(0, 0, EmptyMap.INSTANCE, PlacementBlocks.EMPTY);
               case 1: {
                  Measurable measurable = (Measurable)measurables.get(0);
                  Placeable placeable = measurable.measure(constraints);
                  // A single child skips the list and the max loop, and the layout takes exactly
                  // that child's size.
                  return scope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new ChildrenPlacer(0, placeable));
               }
               default: {
                  ArrayList placeables = new ArrayList(measurables.size());
                  int size = measurables.size();
                  int width = 0;
                  int height = 0;

                  for(int index = 0; index < size; ++index) {
                     Measurable measurable = (Measurable)measurables.get(index);
                     Placeable placeable = measurable.measure(constraints);
                     width = Math.max(width, placeable.width);
                     height = Math.max(height, placeable.height);
                     placeables.add(placeable);
                  }

                  return scope.layout(width, height, EmptyMap.INSTANCE, new ChildrenPlacer(1, placeables));
               }
            }
         case 2: {
            ArrayList placeables = new ArrayList(measurables.size());
            int size = measurables.size();

            for(int index = 0; index < size; ++index) {
               Measurable measurable = (Measurable)measurables.get(index);
               placeables.add(measurable.measure(constraints));
            }

            // Children are measured but do not affect the size; the layout always takes the
            // maximum constraints.
            return scope.layout(ConstraintValues.maxWidth(constraints), ConstraintValues.maxHeight(constraints), EmptyMap.INSTANCE, new PlaceablesPlacer(1, placeables));
         }
         case 3:
            // Kinds 3 and 5 measure no children and size to the minimum constraints.
            return scope.layout(ConstraintValues.minWidth(constraints), ConstraintValues.minHeight(constraints), EmptyMap.INSTANCE, new KindLambda(11, (byte)0));
         case 4:
            return scope.layout(ConstraintValues.maxWidth(constraints), ConstraintValues.maxHeight(constraints), EmptyMap.INSTANCE, PAYLOAD_ZERO_0);
         case 5:
            return scope.layout(ConstraintValues.minWidth(constraints), ConstraintValues.minHeight(constraints), EmptyMap.INSTANCE, new KindLambda(11, (byte)0));
         case 6: {
            ArrayList placeables = new ArrayList(measurables.size());
            int size = measurables.size();
            int width = 0;
            int height = 0;

            for(int index = 0; index < size; ++index) {
               Measurable measurable = (Measurable)measurables.get(index);
               Placeable placeable = measurable.measure(constraints);
               width = Math.max(width, placeable.width);
               height = Math.max(height, placeable.height);
               placeables.add(placeable);
            }

            // Same as kind 0, except that no children gives 0 by 0 and the placer kind is 5.
            return scope.layout(width, height, EmptyMap.INSTANCE, new PlaceablesPlacer(5, placeables));
         }
         default: {
            // Each axis takes its maximum only when fixed and 0 otherwise; for example, if
            // hasFixedWidth holds with a maximum width of 100 and hasFixedHeight does not, the
            // layout is 100 by 0.
            int width = 0;
            if (ConstraintValues.hasFixedWidth(constraints)) {
               width = ConstraintValues.maxWidth(constraints);
            }

            int height = 0;
            if (ConstraintValues.hasFixedHeight(constraints)) {
               height = ConstraintValues.maxHeight(constraints);
            }

            return scope.layout(width, height, EmptyMap.INSTANCE, new KindLambda(11, (byte)0));
         }
      }
   }
}

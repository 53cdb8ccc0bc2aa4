/*
 * Bundles four drawing callbacks for one LayerDrawNode, picked by tag. Tag 0 sets up the layer
 * scope with clipping, the owner's shape and compositing strategy 1. Tag 1 runs owner.drawBlock
 * inside a transform inset by owner.inset and hands it a tag 3 instance as content. Tag 2 records
 * into owner.layer at a size grown by the inset and shifts the layer's top-left by minus the inset
 * before drawing it. Any other tag draws through owner.renderer.
 */
package unnamed;

public final class TextFieldLambda implements FloatCallback {
    public final LayerDrawNode owner;
    public final int tag;

    @Override
    public final Object invoke(Object o) {
        switch (this.tag) {
            case 0: {
                final LayerScope scope = (LayerScope) o;
                scope.getClass();
                scope.setClip(true);
                scope.setShape((OutlineShape) this.owner.shapeHolder.value);
                scope.setCompositingStrategy(1);
                return Unit.INSTANCE;
            }
            case 1: {
                ((DrawScope) o).getClass();
                final Transform g = ((DrawScope) o).E().g();
                final float g2 = this.owner.inset.get();
                // The inset is applied before drawBlock and undone after it by the same amount, so
                // later drawing sees the original transform; a zero inset skips both steps.
                if (g2 != 0.0f) {
                    g.inset(g2, g2);
                }
                this.owner.drawBlock.invoke((DrawScope) o, new TextFieldLambda(this.owner, 3));
                if (g2 != 0.0f) {
                    g.inset(-g2, -g2);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ((DrawScope) o).getClass();
                final Layer y = this.owner.layer;
                if (y != null) {
                    final float g3 = this.owner.inset.get();
                    final int width = (int) Float.intBitsToFloat((int) (((DrawScope) o).d() >> 32));
                    // The float inset is truncated, so 2.7 becomes 2 and grows each dimension by
                    // 4.
                    final int inset = (int) g3;
                    final int extra = inset * 2;
                    // packed size grown by the inset on every side: width in the high half, height in the low half
                    final long l = (int) Float.intBitsToFloat((int) (((DrawScope) o).d() & 0xFFFFFFFFL)) + extra & 0xFFFFFFFFL | (long) (width + extra) << 32;
                    final TextFieldLambda bb = this.owner.drawLambda;
                    bb.getClass();
                    ((DrawScope) o).L(y, l, new ResourceRelease2(21, TimerHelper2.requireNode(this.owner).context, bb));
                    // Packs (-inset, -inset) as two ints; for example an inset of 4 gives -4,-4,
                    // so the enlarged layer starts 4 px up and left and stays centred on the
                    // content.
                    final long n = (g3 == 0.0f) ? 0L : ((-inset) & 0xFFFFFFFFL | (long) (-inset) << 32);
                    // The layer is moved only when the packed offset changes, and it keeps its
                    // current size.
                    if (!Bits.equal(y.topLeft, n)) {
                        y.topLeft = n;
                        final long u = y.size;
                        y.impl.setPosition((int) (n >> 32), (int) (n & 0xFFFFFFFFL), u);
                    }
                    BaseNode.drawLayer((DrawScope) o, y);
                }
                return Unit.INSTANCE;
            }
            default: {
                ((DrawScope) o).getClass();
                this.owner.renderer.draw((DrawScope) o, this.owner.style, (Target) this.owner.targetState.getValue());
                return Unit.INSTANCE;
            }
        }
    }

    public TextFieldLambda(final LayerDrawNode owner, final int tag) {
        this.tag = tag;
        this.owner = owner;
    }
}

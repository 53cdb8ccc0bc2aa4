/*
 * Modifier element keyed by a NodeTarget and a flag: create builds a TargetNode holding both
 * values, update copies them onto an existing node, and equals and hashCode both use the two
 * fields.
 */
package unnamed;

final class ExecutorKey extends ModifierElement {
   public final NodeTarget target;
   public final boolean flag;

   public ExecutorKey(NodeTarget target, boolean flag) {
      this.target = target;
      this.flag = flag;
   }

   @Override
   public final boolean equals(Object other) {
      return this == other || other instanceof ExecutorKey && this.target.equals(((ExecutorKey)other).target) && this.flag == ((ExecutorKey)other).flag;
   }

   @Override
   public final ModifierNodeBase create() {
      TargetNode node = new TargetNode();
      node.target = this.target;
      node.flag = this.flag;
      return node;
   }

   /**
    * The node is cast to TargetNode, so passing any other node type throws ClassCastException.
    */
   @Override
   public final void update(ModifierNodeBase node) {
      ((TargetNode)node).target = this.target;
      ((TargetNode)node).flag = this.flag;
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.flag) + this.target.hashCode() * 31;
   }
}

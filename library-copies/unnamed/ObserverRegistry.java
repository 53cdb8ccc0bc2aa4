/*
 * Keeps a tree of Subscription records for modifier nodes and delivers events through it. refresh
 * turns each node list into a root-to-leaf path under one pointer id and reuses matching children
 * where it can. dispatch prepares the root, runs a main pass and then a final pass over the
 * top-level subscriptions, and finishes. While dispatching is set, remove and flush only record
 * their work in the deferred list and pending flags, and dispatch replays that work after delivery
 * ends.
 */
package unnamed;

import java.util.List;

public final class ObserverRegistry {
   public final LayoutRoot context;
   public final ResultBox deferred;
   public final SubscriptionGroup subscriptions;
   /**
    * Scratch map from pointer id to the subscriptions refresh touched for that id; it is filled
    * only when track is set and is emptied at the end of every refresh.
    */
   public final LongKeyedMap subscriptionsByKey;
   public boolean dispatching;
   public boolean pendingNotify;
   public boolean pendingUpdate;
   public boolean pendingClear;

   public ObserverRegistry(LayoutRoot context) {
      this.context = context;
      this.deferred = new ResultBox();
      this.subscriptions = new SubscriptionGroup();
      this.subscriptionsByKey = new LongKeyedMap(10);
   }

   /**
    * Each attached node becomes a child of the previous attached node's subscription, starting at
    * the root; unattached nodes are skipped and leave the parent unchanged. For example, with
    * nodes A and B where A is already a root child, A is reused and marked retained, and B is then
    * looked up among A's children.
    */
   public final void refresh(long pointerId, List nodes, boolean track) {
      int count = nodes.size();
      SubscriptionGroup root = this.subscriptions;
      SubscriptionGroup parent = root;
      // existing children are reused only until the first node without a match
      boolean reusing = true;
      LongKeyedMap byKey = this.subscriptionsByKey;

      for(int index = 0; index < count; ++index) {
         ModifierNodeBase node = (ModifierNodeBase)nodes.get(index);
         if (node.attached) {
            // The detach listener is replaced on every refresh, whether the subscription is reused
            // or new.
            node.detachListener = new TaskFunction(20, this, node);
            Subscription subscription;
            found: {
               if (reusing) {
                  NodeVector children = parent.children;
                  Object[] content = children.content;
                  int size = children.size;
                  Object match = null;
                  for(int k = 0; k < size; ++k) {
                     if (FormatUtils.areEqual(((Subscription)content[k]).node, node)) {
                        match = content[k];
                        break;
                     }
                  }

                  subscription = (Subscription)match;
                  if (subscription != null) {
                     subscription.retained = true;
                     subscription.keys.add(pointerId);
                     if (track) {
                        Object group = byKey.get(pointerId);
                        if (group == null) {
                           group = new ResultBox();
                           byKey.set(pointerId, group);
                        }

                        ((ResultBox)group).add(subscription);
                     }

                     break found;
                  }

                  // After the first miss, every later node gets a new subscription, since a
                  // freshly created parent has no children to match.
                  reusing = false;
               }

               subscription = new Subscription(node);
               subscription.keys.add(pointerId);
               if (track) {
                  Object group = byKey.get(pointerId);
                  if (group == null) {
                     group = new ResultBox();
                     byKey.set(pointerId, group);
                  }

                  ((ResultBox)group).add(subscription);
               }

               parent.children.add(subscription);
            }

            parent = subscription;
         }
      }

      // Each pointer id seen in this call carries the set of subscriptions it touched, and every
      // root child is asked to prune that key against that set.
      if (track) {
         long[] keys = byKey.keys;
         Object[] values = byKey.values;
         long[] metadata = byKey.metadata;
         int lastGroup = metadata.length - 2;
         if (lastGroup >= 0) {
            int group = 0;

            // walk the occupied slots of the hash table, eight per metadata word
            while(true) {
               long slots = metadata[group];
               // A metadata word is skipped only when each of its eight bytes has the high bit set
               // and the low bit clear; a byte below 128 marks an occupied slot.
               if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                  // The expression gives 8 for words before the last one and 7 for the last. For
                  // example, with lastGroup 1 and group 0, ~(-1) >>> 31 is 0, so 8 slots are
                  // scanned.
                  int slotCount = 8 - (~(group - lastGroup) >>> 31);

                  for(int slot = 0; slot < slotCount; ++slot) {
                     if ((0xffL & slots) < 128L) {
                        int slotIndex = (group << 3) + slot;
                        long key = keys[slotIndex];
                        ResultBox hits = (ResultBox)values[slotIndex];
                        NodeVector children = root.children;
                        Object[] content = children.content;
                        int size = children.size;

                        for(int k = 0; k < size; ++k) {
                           ((Subscription)content[k]).prune(key, hits);
                        }
                     }

                     slots >>= 8;
                  }

                  // Only the last word yields a count below eight, so the walk ends after it.
                  if (slotCount != 8) {
                     break;
                  }
               }

               if (group == lastGroup) {
                  break;
               }

               ++group;
            }
         }
      }

      byKey.clear();
   }

   /**
    * Returns false with no delivery when the root's prepare fails. Otherwise each top-level
    * subscription gets dispatchMain and then, in a second loop, dispatchFinal. Both loops visit
    * every child even after one reports handled, and the result is true if either pass handled the
    * event.
    */
   public final boolean dispatch(PlaybackListener event, boolean flag) {
      f61 changes = (f61)event.changes;
      LayoutRoot context = this.context;
      SubscriptionGroup root = this.subscriptions;
      boolean prepared = root.prepare(changes, context, event, flag);
      NodeVector children = root.children;
      if (!prepared) {
         return false;
      } else {
         boolean result = true;
         this.dispatching = true;
         Object[] content = children.content;
         int size = children.size;
         boolean mainHandled = false;

         for(int k = 0; k < size; ++k) {
            boolean handled = ((Subscription)content[k]).dispatchMain(event, flag);
            if (handled || mainHandled) {
               mainHandled = true;
            }
         }

         Object[] finalContent = children.content;
         size = children.size;
         boolean finalHandled = false;

         for(int k = 0; k < size; ++k) {
            boolean handled = ((Subscription)finalContent[k]).dispatchFinal(event);
            if (handled || finalHandled) {
               finalHandled = true;
            }
         }

         root.finish(event);
         if (!finalHandled && !mainHandled) {
            result = false;
         }

         // Dispatching is cleared before the replay so that remove and flush act at once instead
         // of queueing again.
         this.dispatching = false;
         if (this.pendingNotify) {
            this.pendingNotify = false;
            ResultBox deferred = this.deferred;
            int pending = deferred.size;

            for(int k = 0; k < pending; ++k) {
               this.remove((ModifierNodeBase)deferred.get(k));
            }

            deferred.clear();
         }

         if (this.pendingUpdate) {
            this.pendingUpdate = false;
            this.flush();
         }

         // A clear requested during delivery runs last, after the deferred removals and the flush.
         if (this.pendingClear) {
            this.pendingClear = false;
            root.children.clear();
         }

         return result;
      }
   }

   /**
    * During dispatch it only sets pendingUpdate. Otherwise it cancels each top-level subscription
    * and empties the root's children, unless pendingClear is set, in which case the clear is left
    * to dispatch.
    */
   public final void flush() {
      if (this.dispatching) {
         this.pendingUpdate = true;
      } else {
         SubscriptionGroup root = this.subscriptions;
         NodeVector children = root.children;
         Object[] content = children.content;
         int size = children.size;

         for(int k = 0; k < size; ++k) {
            ((Subscription)content[k]).cancel();
         }

         if (this.pendingClear) {
            this.pendingClear = true;
         } else {
            root.children.clear();
         }
      }

   }

   /**
    * Depth-first walk that uses the root's stack. A child whose node equals the given node is
    * removed and cancelled, and its subtree is not visited; other children are pushed. k advances
    * only past children that are kept.
    */
   public final void remove(ModifierNodeBase node) {
      if (this.dispatching) {
         this.pendingNotify = true;
         this.deferred.add(node);
      } else {
         SubscriptionGroup root = this.subscriptions;
         ResultBox stack = root.stack;
         stack.clear();
         stack.add(root);

         while(stack.isNotEmpty()) {
            SubscriptionGroup current = (SubscriptionGroup)stack.removeAt(stack.size - 1);
            int k = 0;

            while(true) {
               NodeVector children = current.children;
               if (k >= children.size) {
                  break;
               }

               Subscription child = (Subscription)children.content[k];
               if (FormatUtils.areEqual(child.node, node)) {
                  current.children.remove(child);
                  child.cancel();
                  continue;
               }

               stack.add(child);
               ++k;
            }
         }
      }
   }
}

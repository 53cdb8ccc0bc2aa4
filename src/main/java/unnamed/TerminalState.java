package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Holds seven final fields: three activity flags, the latest result, the entries list, an error
 * text and a storage-error flag. copy builds a new state that takes each field from the old state
 * when its mask bit is set and from the arguments otherwise. equals, hashCode and toString each
 * cover all seven fields in declaration order.
 */
public final class TerminalState {
   public final boolean loading;
   public final boolean pending;
   public final boolean stopping;
   public final BetaConfig result;
   public final List entries;
   public final String error;
   public final boolean storageError;

   public TerminalState(BetaConfig result, List entries, int mask) {
      // Mask bit 1 sets loading, bit 8 drops result, bit 16 replaces entries with an empty list. Pending,
      // stopping and storageError start false, and error starts null.
      this((mask & 1) != 0, false, false, (mask & 8) != 0 ? null : result, (mask & 16) != 0 ? Collections.emptyList() : entries, null, false);
   }

   public TerminalState(boolean loading, boolean pending, boolean stopping, BetaConfig result, List entries, String error, boolean storageError) {
      // entries must not be null; getClass throws NullPointerException otherwise.
      entries.getClass();
      this.loading = loading;
      this.pending = pending;
      this.stopping = stopping;
      this.result = result;
      this.entries = entries;
      this.error = error;
      this.storageError = storageError;
   }

   /**
    * Mask bits 1, 2, 4, 8, 16, 32 and 64 keep loading, pending, stopping, result, entries, error
    * and storageError from state. copy takes no arguments for the loading and storageError fields,
    * so when their bits are clear loading becomes false and storageError becomes true. For
    * example, mask 125 keeps every field except pending, which then comes from the argument.
    */
   public static TerminalState copy(TerminalState state, boolean pending, boolean stopping, BetaConfig result, List entries, String error, int mask) {
      boolean loading = false;
      if ((mask & 1) != 0) {
         loading = state.loading;
      }

      if ((mask & 2) != 0) {
         pending = state.pending;
      }

      if ((mask & 4) != 0) {
         stopping = state.stopping;
      }

      if ((mask & 8) != 0) {
         result = state.result;
      }

      if ((mask & 16) != 0) {
         entries = state.entries;
      }

      if ((mask & 32) != 0) {
         error = state.error;
      }

      boolean storageError = true;
      if ((mask & 64) != 0) {
         storageError = state.storageError;
      }

      // A null state throws here even when the mask keeps no field; a null entries argument throws
      // only when bit 16 is clear.
      state.getClass();
      entries.getClass();
      return new TerminalState(loading, pending, stopping, result, entries, error, storageError);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TerminalState)) {
         return false;
      } else {
         TerminalState state = (TerminalState)other;
         // Compares the flags directly and compares result, entries and error through
         // FormatUtils.areEqual.
         if (this.loading != state.loading) {
            return false;
         } else if (this.pending != state.pending) {
            return false;
         } else if (this.stopping != state.stopping) {
            return false;
         } else if (!FormatUtils.areEqual(this.result, state.result)) {
            return false;
         } else if (!FormatUtils.areEqual(this.entries, state.entries)) {
            return false;
         } else if (!FormatUtils.areEqual(this.error, state.error)) {
            return false;
         } else {
            return this.storageError == state.storageError;
         }
      }
   }

   @Override
   public final int hashCode() {
      // A 31-based rolling hash over the fields in declaration order, where a null result or error
      // contributes 0; fields that are equal under equals give equal hashes.
      int flagsHash = ((Boolean.hashCode(this.loading) * 31 + Boolean.hashCode(this.pending)) * 31 + Boolean.hashCode(this.stopping)) * 31;
      BetaConfig result = this.result;
      int resultHash = (flagsHash + (result == null ? 0 : result.hashCode())) * 31;
      int entriesHash = (this.entries.hashCode() + resultHash) * 31;
      String error = this.error;
      int errorHash = (entriesHash + (error != null ? error.hashCode() : 0)) * 31;
      return Boolean.hashCode(this.storageError) + errorHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("TerminalState(loading=");
      builder.append(this.loading);
      builder.append(", pending=");
      builder.append(this.pending);
      builder.append(", stopping=");
      builder.append(this.stopping);
      builder.append(", result=");
      builder.append(this.result);
      builder.append(", entries=");
      builder.append(this.entries);
      builder.append(", error=");
      builder.append(this.error);
      builder.append(", storageError=");
      builder.append(this.storageError);
      builder.append(')');
      return builder.toString();
   }
}

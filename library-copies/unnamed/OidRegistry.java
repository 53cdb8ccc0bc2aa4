/*
 * Builds object identifiers during interface initialization through three static field
 * initializers, which Java runs in declaration order. Each factory constructs identifiers and
 * branches from dotted strings, keeps only the identifier it returns, and drops the rest. The
 * second factory branches from the field set by the first, so the fields depend on that order. The
 * third returns a constant only so that a field initializer runs it.
 */
package unnamed;

public interface OidRegistry {
   /**
    * Holds the last identifier built by createBaseOids, not any of the arcs branched before it.
    */
   ObjectIdentifier baseOids = createBaseOids();

   static ObjectIdentifier createBaseOids() {
      // Branch results are dropped on these lines; only the calls matter, and each later line
      // branches again from the same firstArc.
      ObjectIdentifier firstArc = new ObjectIdentifier("2.16.840.1.113730.1");
      firstArc.branch("1");
      firstArc.branch("2");
      firstArc.branch("3");
      firstArc.branch("4");
      firstArc.branch("7");
      firstArc.branch("8");
      firstArc.branch("12");
      firstArc.branch("13");
      ObjectIdentifier secondArc = new ObjectIdentifier("2.16.840.1.113733.1");
      secondArc.branch("6.3");
      secondArc.branch("6.9");
      secondArc.branch("6.11");
      secondArc.branch("6.13");
      secondArc.branch("6.15");
      secondArc.branch("8.1");
      new ObjectIdentifier("2.16.840.1.113719").branch("1.9.4.1");
      return new ObjectIdentifier("1.2.840.113533.7");
   }

   /**
    * Must stay below baseOids because createExtensionOids branches from it; declared above, it
    * would see a null baseOids and throw NullPointerException during initialization.
    */
   ObjectIdentifier extensionOids = createExtensionOids();

   static ObjectIdentifier createExtensionOids() {
      baseOids.branch("65.0");
      baseOids.branch("66.10");
      new ObjectIdentifier("1.3.6.1.5.5.8.1.2");
      new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2");
      // cipherArc holds the result of branch("1"), so the following calls start from that result
      // rather than from the bare base string.
      ObjectIdentifier cipherArc = new ObjectIdentifier("1.3.6.1.4.1.3029").branch("1");
      cipherArc.branch("1.1");
      cipherArc.branch("1.2");
      cipherArc.branch("1.3");
      cipherArc.branch("1.4");
      ObjectIdentifier algorithmArc = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2");
      algorithmArc.branch("1.5");
      algorithmArc.branch("1.8");
      TextBuilders.registerBranches(algorithmArc, "1.12", "1.16", "2.4", "2.5");
      algorithmArc.branch("2.7");
      algorithmArc.branch("2.8");
      // The kept identifier is two branch calls deep from algorithmArc, and it is the only one of
      // this method's identifiers stored in a field.
      return algorithmArc.branch("3").branch("8");
   }

   /**
    * Always true; the field exists so that registerPolicyOids runs when the interface is
    * initialized.
    */
   boolean registered = registerPolicyOids();

   // Creates the remaining identifiers for their registration side effects.
   static boolean registerPolicyOids() {
      new ObjectIdentifier("1.3.6.1.4.1.11591.4.11");
      new ObjectIdentifier("1.3.6.1.4.1.18227.2.1");
      new ObjectIdentifier("2.16.840.1.114027.80.4.1");
      new ObjectIdentifier("2.16.840.1.113894.746875.1.1");
      ObjectIdentifier policyArc = new ObjectIdentifier("2.16.840.1.114027.80.8.1");
      // The policy arc's numbered branches go to registerBranches in groups of four, and the last
      // three are branched one at a time.
      TextBuilders.registerBranches(policyArc, "26", "27", "34", "35");
      TextBuilders.registerBranches(policyArc, "28", "29", "31", "32");
      TextBuilders.registerBranches(policyArc, "33", "40", "41", "42");
      TextBuilders.registerBranches(policyArc, "43", "44", "45", "46");
      TextBuilders.registerBranches(policyArc, "47", "48", "49", "50");
      policyArc.branch("51");
      policyArc.branch("52");
      policyArc.branch("53");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.0");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.1");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.2");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.3");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.4");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.5");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.6");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.7");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.8");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.9");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.10");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.11");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.12");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.13");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.14");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.15");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.16");
      new ObjectIdentifier("2.16.840.1.114027.80.9.1.17");
      return true;
   }
}

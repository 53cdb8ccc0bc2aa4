/*
 * Holds static codec objects built once when the class initializes. Each on1 field is built from
 * the constant 6, a save callable and a restore callable. Each SaverPair field is built from just
 * a save and a restore callable. decodeOrDefault runs a restore dispatch over a saved value and
 * returns Boolean.FALSE in place of null.
 */
package unnamed;

public abstract class TypeCodecRegistry {

	/**
	 * Fields initialize in the order written, so an earlier initializer that reads a later field
	 * would see null.
	 */
	public static final on1 bytesCodec = new on1(6, new SaveAction(24, (byte) 0), new ActionCall(29));
	public static final on1 intCodec = new on1(6, new SaveLambda(1), new RestoreLambda(11));
	public static final on1 longCodec = new on1(6, new SaveLambda(13), new RestoreLambda(23));
	public static final on1 floatCodec = new on1(6, new SaveLambda(20), new RestoreLambda(25));
	public static final on1 doubleCodec = new on1(6, new SaveLambda(22), new RestoreLambda(26));
	public static final on1 stringCodec = new on1(6, new SaveAction(29, (byte) 0), new RestoreLambda(8));
	public static final on1 shortCodec = new on1(6, new SaveLambda(10), new RestoreLambda(19));
	public static final on1 byteCodec = new on1(6, new SaveLambda(21), new RestoreLambda(27));
	public static final on1 charCodec = new on1(6, new SaveLambda(23), new RestoreLambda(28));
	public static final on1 boolCodec = new on1(6, new SaveLambda(24), new ActionCall(28));
	public static final on1 listCodec = new on1(6, new SaveAction(25, (byte) 0), new RestoreLambda(0));
	public static final on1 mapCodec = new on1(6, new SaveAction(26, (byte) 0), new RestoreLambda(1));
	public static final on1 setCodec = new on1(6, new SaveAction(27, (byte) 0), new RestoreLambda(2));
	public static final on1 arrayCodec = new on1(6, new SaveAction(28, (byte) 0), new RestoreLambda(3));
	public static final on1 nullableCodec = new on1(6, new SaveLambda(0), new RestoreLambda(4));

	// Built but never kept.
	static {
		// This runs between nullableCodec and enumCodec, so any side effect of the on1 constructor
		// happens at that point.
		new on1(6, new SaveLambda(2), new RestoreLambda(5));
	}

	public static final on1 enumCodec = new on1(6, new SaveLambda(3), new RestoreLambda(6));

	public static final on1 rectCodec = new on1(6, new SaveLambda(7), new RestoreLambda(12));
	public static final on1 insetsCodec = new on1(6, new SaveLambda(8), new RestoreLambda(13));
	public static final on1 uuidCodec = new on1(6, new SaveLambda(14), new RestoreLambda(17));
	public static final on1 uriCodec = new on1(6, new SaveLambda(15), new RestoreLambda(18));
	public static final on1 pathCodec = new on1(6, new SaveLambda(16), new RestoreLambda(20));

	/**
	 * objectCodec differs from the other SaverPair fields: it reuses the shared constants
	 * BinaryOperation.LONG_OP and RestoreActions.DEFAULT instead of fresh callables.
	 */
	public static final SaverPair objectCodec = new SaverPair(BinaryOperation.LONG_OP, RestoreActions.DEFAULT);
	public static final SaverPair colorCodec = new SaverPair(new SaveLambda(4), new RestoreLambda(7));
	public static final SaverPair sizeCodec = new SaverPair(new SaveLambda(5), new RestoreLambda(9));
	public static final SaverPair pointCodec = new SaverPair(new SaveLambda(6), new RestoreLambda(10));
	public static final SaverPair dateCodec = new SaverPair(new SaveLambda(9), new RestoreLambda(14));
	public static final SaverPair timeCodec = new SaverPair(new SaveLambda(11), new RestoreLambda(15));
	public static final SaverPair urlCodec = new SaverPair(new SaveLambda(12), new RestoreLambda(16));
	public static final SaverPair fileCodec = new SaverPair(new SaveLambda(17), new RestoreLambda(21));
	public static final SaverPair sequenceCodec = new SaverPair(new SaveLambda(18), new RestoreLambda(22));
	public static final SaverPair iconCodec = new SaverPair(new SaveLambda(19), new RestoreLambda(24));

	/**
	 * A null obj skips the dispatch entirely. Otherwise dispatchWith receives the scope first and
	 * the value second. Example: a null obj gives FALSE; a dispatch that returns null gives FALSE;
	 * a dispatch that returns 5 gives 5. The method therefore never returns null.
	 */
	public static final Object decodeOrDefault(Object obj, ResultCallbackDispatcher dispatchResult, SaverScope configuration) {
		return (obj == null
				|| (obj = dispatchResult.dispatchWith(configuration, obj)) == null)
				? Boolean.FALSE
				: obj;
	}
}

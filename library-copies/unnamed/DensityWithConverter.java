/*
 * Holds fixed density and font scale values and hands sp conversions to an injected converter.
 * Equality, hashing and toString cover all three fields, so two instances with equal numbers but
 * different converters are unequal.
 */
package unnamed;

/**
 * 提供自定义字号转换的密度配置。
 */
public final class DensityWithConverter implements DensityConverter {
  // 物理像素与设备无关像素之比
  public final float density;
  // 字号缩放系数
  public final float fontScale;
  // 外部提供的 sp 换算器
  public final ScaleConverter converter;

  public DensityWithConverter(float density, float fontScale, ScaleConverter converter) {
    this.density = density;
    this.fontScale = fontScale;
    this.converter = converter;
  }

  @Override
  public float getDensity() {
    return density;
  }

  @Override
  public float getFontScale() {
    return fontScale;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DensityWithConverter)) return false;

    DensityWithConverter that = (DensityWithConverter) other;

    // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
    if (Float.compare(density, that.density) != 0) {
      return false;
    }
    if (Float.compare(fontScale, that.fontScale) != 0) {
      return false;
    }
    return converter.equals(that.converter);
  }

  @Override
  public int hashCode() {
    // Hash mixes density first, then fontScale through the helper, then adds the converter's hash.
    int result = Float.hashCode(density) * 31;
    int mixed = HashHelpers.hashFloat(fontScale, result, 31);
    return converter.hashCode() + mixed;
  }

  @Override
  public String toString() {
    return HashHelpers.describeTwoFloats("DensityWithConverter(density=", density, ", fontScale=", fontScale, ", converter=")
        .append(converter)
        .append(")")
        .toString();
  }

  /**
   * 用换算器转换 sp 单位的值；非 sp 单位时报错并返回 0。
   *
   * @param sp 打包的 sp 值
   * @return 换算结果
   */
  @Override
  public float spToPx(long sp) {
    // 4294967296L 为 sp 单位类型的标记
    if (TextUnitKind.equalsKind(TextUnitBits.type(sp), 4294967296L)) {
      return converter.convertSp(TextUnitBits.value(sp));
    }
    // Reached for any unit other than sp; if fail returns normally, 0 is the result.
    Logger.fail("Only Sp can convert to Px");
    return 0f;
  }

  @Override
  public long floatToSp(float px) {
    // 反向换算后打包为 sp 单位
    return TextUnits.pack(converter.convertToSp(px), 4294967296L);
  }
}

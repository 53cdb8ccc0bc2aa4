package unnamed;

public final class ScreenContentRenderer implements zj0 {
    public final int mode;
    public final jj0 onClick;
    
    public ScreenContentRenderer(final jj0 onClick, final int mode) {
        this.mode = mode;
        this.onClick = onClick;
    }
    
    /**
     * o2 is always the composer and o3 an Integer of flags. A branch that draws breaks past the
     * trailing R() call. When composer.O returns false, the switch falls out of the branch and R()
     * runs instead.
     */
    @Override
    public final Object d(final Object o, final Object o2, final Object o3) {
        otherwise_3 : {
            switch (this.mode) {
                default: {
                    final fu scope = (fu)o;
                    final uk0 composer = (uk0)o2;
                    final int intValue = ((Integer)o3).intValue();
                    // getClass() makes a null scope throw before anything is drawn.
                    scope.getClass();
                    if (composer.O(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                        yu0.k("Shizuku 授权管理", null, null, null, 0, 0.0f, this.onClick, false, true, null, null, null, false, composer, 100663302, 0, 65214);
                        break otherwise_3;
                    }
                    break;
                }
                case 0: {
                    final wq1 innerPadding = (wq1)o;
                    final uk0 composer2 = (uk0)o2;
                    int n = (int)o3;
                    innerPadding.getClass();
                    // When bits 0x6 of n are clear, they are filled from
                    // composer2.f(innerPadding): 4 if true, 2 if false. The check below then sees
                    // those bits.
                    if ((n & 0x6) == 0x0) {
                        n |= (composer2.f((Object)innerPadding) ? 4 : 2);
                    }
                    // The second argument is false only when the masked bits equal 0x12. For
                    // example, n = 0x12 gives false and n = 0x14 gives true.
                    if (composer2.O(n & 0x1, (n & 0x13) != 0x12)) {
                        final sd1 modifier = a53.R(a53.O(yu0.k0(hf2.c, yu0.Z(composer2)), innerPadding), 18.0f, 0.0f, 2);
                        final eu measurePolicy = cu.a(sn1.f_2, yp.s, composer2, 0);
                        final int hashCode = Long.hashCode(composer2.T);
                        final mu1 localMap = composer2.l();
                        final sd1 materialized = ao.D(composer2, modifier);
                        dx.c.getClass();
                        // The calls from b0() onward pair with composer2.p(true) below. Children
                        // belong between them, in this order.
                        composer2.b0();
                        if (composer2.S) {
                            composer2.k();
                        }
                        else {
                            composer2.k0();
                        }
                        mh2.o(yp.M, composer2, measurePolicy);
                        mh2.o(yp.L, composer2, localMap);
                        final Integer boxedHash = hashCode;
                        mh2.o(yp.N, composer2, boxedHash);
                        mh2.n(composer2);
                        mh2.o(yp.K, composer2, materialized);
                        final tr2 textStyle = ((ca1)composer2.j(ea1.b)).g;
                        final long textColor = ((l71)composer2.j(ea1.a)).x;
                        final pd1 base = pd1.a;
                        p71.d("打开荣耀系统拨号盘，清空已有号码后手动输入完整暗码。输完会自动识别，无需按拨号键。支持情况因机型和系统版本而异。",
                                a53.T(a53.R(base, 14.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 8.0f, 7), textColor, 0L, 0L, null, 0L, 0,
                                false, 0, 0, textStyle, composer2, 6, 0, 65528);
                        // The card body is this class again in mode 2 with the same onClick, so
                        // every code row shares this handler.
                        AdapterFactory.SectionCard(null, sn1.B(226498503, new ScreenContentRenderer(this.onClick, 2), composer2), composer2, 384, 3);
                        d20.j(composer2, hf2.b(base, 32.0f));
                        composer2.p(true);
                        break otherwise_3;
                    }
                    break;
                }
                case 1: {
                    final ze scope = (ze)o;
                    final uk0 composer4 = (uk0)o2;
                    final int intValue2 = ((Integer)o3).intValue();
                    scope.getClass();
                    if (composer4.O(intValue2 & 0x1, (intValue2 & 0x11) != 0x10)) {
                        final sd1 padding = a53.T(pd1.a, 8.0f, 0.0f, 0.0f, 0.0f, 14);
                        final long baseColor = ot.c;
                        // Both colours derive from ot.c. The first is ot.b(0.25f, ot.c).
                        final x61 colors = t10.a0(ot.b(0.25f, baseColor), baseColor, composer4, 0);
                        final dw content = wb1.d_2;
                        x10.p(this.onClick, padding, false, null, colors, content, composer4, 196656, 12);
                        break otherwise_3;
                    }
                    break;
                }
                case 2: {
                    final fu scope = (fu)o;
                    final uk0 composer5 = (uk0)o2;
                    final int intValue3 = ((Integer)o3).intValue();
                    scope.getClass();
                    if (composer5.O(intValue3 & 0x1, (intValue3 & 0x11) != 0x10)) {
                        final jj0 onClick = this.onClick;
                        // Rows differ only in title and code string. sh.g separates rows, so none
                        // follows the last one.
                        yu0.k("查看 IMEI 和序列号", null, "*#06#", null, 0, 0.0f, onClick, false, true, null, null, null, false, composer5, 100663686, 0, 65210);
                        sh.g(null, false, composer5, 0, 3);
                        yu0.k("版本信息", null, "*#0000#", null, 0, 0.0f, onClick, false, true, null, null, null, false, composer5, 100663686, 0, 65210);
                        sh.g(null, false, composer5, 0, 3);
                        yu0.k("工程菜单", null, "*#*#2846579#*#*", null, 0, 0.0f, onClick, false, true, null, null, null, false, composer5, 100663686, 0, 65210);
                        sh.g(null, false, composer5, 0, 3);
                        yu0.k("硬件校准辅助工具", null, "*#*#8686#*#*", null, 0, 0.0f, onClick, false, true, null, null, null, false, composer5, 100663686, 0, 65210);
                        sh.g(null, false, composer5, 0, 3);
                        yu0.k("系统更新版本信息", null, "*#*#22548#*#*", null, 0, 0.0f, onClick, false, true, null, null, null, false, composer5, 100663686, 0, 65210);
                        sh.g(null, false, composer5, 0, 3);
                        yu0.k("检测与修复授权", null, "*#*#8234#*#*", null, 0, 0.0f, onClick, false, true, null, null, null, false, composer5, 100663686, 0, 65210);
                        sh.g(null, false, composer5, 0, 3);
                        yu0.k("日历调试信息", null, "*#*#225#*#*", null, 0, 0.0f, onClick, false, true, null, null, null, false, composer5, 100663686, 0, 65210);
                        break otherwise_3;
                    }
                    break;
                }
                case 3: {
                    final l42 scope = (l42)o;
                    final uk0 composer6 = (uk0)o2;
                    int intValue4 = ((Integer)o3).intValue();
                    scope.getClass();
                    // Same bit fill as mode 0, here for the l42 scope.
                    if ((intValue4 & 0x6) == 0x0) {
                        intValue4 |= (composer6.f((Object)scope) ? 4 : 2);
                    }
                    if (composer6.O(intValue4 & 0x1, (intValue4 & 0x13) != 0x12)) {
                        // The card modifier comes from the same scope checked into intValue4
                        // above.
                        final sd1 itemModifier = l42.a(scope);
                        final String s2 = "灵动胶囊常驻";
                        final String s3 = "自定义胶囊和锁屏岛内容";
                        final jj0 onClick2 = this.onClick;
                        AdapterFactory.EntryCard(s2, s3, onClick2, itemModifier, composer6, 54);
                        break otherwise_3;
                    }
                    break;
                }
            }
            ((uk0)o2).R();
        }
        return iv2.a;
    }
}

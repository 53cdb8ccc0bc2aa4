package com.dorvitra.activation

/**
 * 无线调试开启引导可注入的品牌内容。
 */
data class WirelessActivationBrandConfig(
    val appDisplayName: String,
    val tutorialUrl: String? = null,
    val extraPrerequisiteTitle: String? = null,
    val extraPrerequisiteDescription: String? = null,
)

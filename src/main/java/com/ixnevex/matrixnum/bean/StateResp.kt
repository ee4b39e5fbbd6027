package com.ixnevex.matrixnum.bean

/**
 * The status-bar strip of MatrixDoubleFragment: shown or not, and its colour ("#RRGGBB").
 */
data class StateResp(
        val stateShow: Boolean = false,
        val stateColor: String? = null)

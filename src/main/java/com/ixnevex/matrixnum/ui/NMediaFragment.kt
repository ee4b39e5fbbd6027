package com.ixnevex.matrixnum.ui

import com.pelnelix.ventures.base.TMFragment

/**
 * The 关注 page of MatrixDoubleFragment.
 */
class NMediaFragment : TMFragment()

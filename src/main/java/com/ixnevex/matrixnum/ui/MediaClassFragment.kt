/*
 * Builds the page with its type and class id stored in the fragment's arguments Bundle, which
 * Android keeps and restores when it recreates the fragment, unlike constructor parameters.
 */
package com.ixnevex.matrixnum.ui

import android.os.Bundle
import com.pelnelix.ventures.base.TMFragment

/**
 * The 推荐 page of MatrixDoubleFragment.
 */
class MediaClassFragment : TMFragment() {

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_CLASS_ID = "class_id"

        fun newInstance(type: String, classId: String): MediaClassFragment {
            val fragment = MediaClassFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            args.putString(ARG_CLASS_ID, classId)
            fragment.arguments = args
            return fragment
        }
    }
}

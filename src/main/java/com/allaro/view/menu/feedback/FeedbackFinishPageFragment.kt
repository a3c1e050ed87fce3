/*
 * Shows the closing page of the feedback flow. It inflates its view binding, swallows the system
 * back press while the view exists, and sends the user to the home screen with multipleAcc set to
 * true when the button is tapped.
 */
package com.allaro.view.menu.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.allaro.R
import com.allaro.databinding.FragmentFeedbackFinishPageBinding
import com.allaro.view.menu.SharedViewModel

class FeedbackFinishPageFragment : Fragment() {

    private var _binding: FragmentFeedbackFinishPageBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var svm: SharedViewModel

    /**
     * The controller is looked up from the activity's nav_menu_fragment host on first use, so it
     * is null when the fragment is detached, and navigation then does nothing.
     */
    private val navController by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackFinishPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow the back press on this page
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {}

        binding.btnBackToHome.setOnClickListener {
            val action =
                FeedbackFinishPageFragmentDirections.actionFeedbackFinishPageFragmentToHomeFragment(
                    true
                )
            navController?.navigate(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from keeping the destroyed view hierarchy alive.
        _binding = null
    }


}

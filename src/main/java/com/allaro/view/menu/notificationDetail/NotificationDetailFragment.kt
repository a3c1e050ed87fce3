/*
 * Shows one notification received as a navigation argument and calls readNotification with its id.
 * onViewCreated fills the title, date and content from the argument at once, then observes the
 * view model's state, acting only on an error: the content is hidden and a toast shown. Through
 * the activity-scoped SharedViewModel it hides the menu host's toolbar and bottom navigation. Back
 * presses and the toolbar's up button both navigate up on the menu host's controller.
 */
package com.allaro.view.menu.notificationDetail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.allaro.R
import com.allaro.databinding.FragmentNotificationDetailBinding
import com.allaro.models.response.NotificationResponse
import com.allaro.repository.NotificationRepository
import com.allaro.view.menu.SharedViewModel

class NotificationDetailFragment : Fragment() {

    /**
     * Looked up on first use; null while the fragment has no activity, in which case the
     * navigateUp calls are skipped.
     */
    val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }

    private var _binding: FragmentNotificationDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var vm: NotificationDetailViewModel? = null
    private lateinit var svm: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While this view lives, back presses go up through the menu host's controller instead of
        // using the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
        // Activity-scoped, so other components asking the same activity get this instance; it must
        // be set before setupToolbar and setupBottomNav read it.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // handle argument notification
        setup(NotificationDetailFragmentArgs.fromBundle(requireArguments()).notification)

        val repo = NotificationRepository.getInstance()
        val factory = NotificationDetailVmFactory(repo)
        // Observing with viewLifecycleOwner ties updates to the view, so handleState stops running
        // once onDestroyView clears the binding.
        val vm = ViewModelProvider(this, factory).get(NotificationDetailViewModel::class.java).also { it.viewState.observe(viewLifecycleOwner, ::handleState) }

        vm.readNotification(NotificationDetailFragmentArgs.fromBundle(requireArguments()).notification.notif_id!!)
        this.vm = vm
        setupToolbar()
        setupBottomNav()
        animation()
    }

    private fun setup(notification: NotificationResponse) {
        binding.tvTitle.text = notification.notif_title;
        binding.tvDate.text = notification.notif_created;
        binding.tvContent.text = notification.notif_content;
    }

    private fun setupToolbar() {
        binding.mToolbar.let {
            it.toolbarTitle.text = "Detail Pemberitahuan"
            it.navigateUp.visibility = View.VISIBLE
            it.navigateUp.setOnClickListener {
                navController?.navigateUp()
            }
        }

        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun handleState(viewState: NotificationDetailState?) {
        viewState?.let {
            val error = it.error
            when {
                // Only errors are handled; any other state change leaves the screen as it is.
                error != null -> showError(error)
            }
        }
    }

    private fun showError(error: String) {
        binding.container.visibility = View.GONE
        // context is null once the fragment is detached, and then no toast is shown.
        context?.let {
            Toast.makeText(it, error, Toast.LENGTH_SHORT).apply { show() }
        }
    }


    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.isVisible = false
    }

    private fun animation() {
        binding.container.visibility = View.GONE
        // Keeps the content hidden for 100 ms after setup, then shows it with the fall-down
        // animation.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.container.visibility = View.VISIBLE
            binding.container.startAnimation(AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down))
        }, 100)
    }

}

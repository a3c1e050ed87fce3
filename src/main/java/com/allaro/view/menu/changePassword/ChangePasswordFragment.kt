/*
 * Shows a change-password form, checks locally that the new and confirm fields match, and hands
 * the request to ChangePasswordViewModel, whose viewState LiveData drives a loading overlay, an
 * error Snackbar, or a success Toast followed by navigating up. The binding exists only between
 * onCreateView and onDestroyView, so every binding access has to fall inside that window.
 * SharedViewModel comes from the activity scope and exposes the host layout, so this screen can
 * hide the host toolbar and bottom navigation while it is shown. onViewCreated sets
 * sharedPreferences, svm and vm before any click or state callback can use them.
 */
package com.allaro.view.menu.changePassword

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.allaro.R
import com.allaro.databinding.FragmentChangePasswordBinding
import com.allaro.models.post.ChangePasswordPost
import com.allaro.repository.SettingRepository
import com.allaro.utils.hideSoftKeyboard
import com.allaro.view.login.LoginFragment
import com.allaro.view.menu.SharedViewModel

class ChangePasswordFragment : Fragment() {

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Throws if read outside the view lifecycle, because onDestroyView sets _binding back to null.
     */
    private val binding get() = _binding!!
    private lateinit var vm: ChangePasswordViewModel
    /**
     * Lazy, so the activity is only looked up on first use; it is null if the fragment is detached
     * at that moment, and then the navigateUp calls are skipped.
     */
    val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var svm: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Scoped to the activity, so this is the same instance the host uses to publish its
        // binding.
        svm = requireActivity().run {
            ViewModelProvider(this).get(SharedViewModel::class.java)
        }

        val dataRepository = SettingRepository.getInstance()
        val mFactory = ChangePasswordVmFactory(dataRepository)
        // The factory supplies the repository, and the fragment-scoped provider keeps the same
        // ViewModel across configuration changes.
        vm = ViewModelProvider(this, mFactory).get(ChangePasswordViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // handleState does not run against a null binding.
        vm.viewState.observe(viewLifecycleOwner, Observer(this::handleState))

        binding.ubahPassword.setOnClickListener {
            val dataPost = getDataPost()
            // A mismatch is caught here without a network call; for example, new "abc1" and
            // confirm "abc2" set the error and return before changePassword is reached.
            if (dataPost.new_password != dataPost.confirm_new_password) {
                binding.confPass.requestFocus()
                binding.tilConfPass.error = "Password baru dan confirm password harus sama!"
                // The watcher clears the error only when the new password is non-empty and equals
                // the typed confirm text, so two blank fields still show the error.
                binding.confPass.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        if (binding.newPass.text.toString().isNotEmpty() && s.toString() == binding.newPass.text.toString()) {
                            binding.tilConfPass.error = null
                        } else {
                            binding.tilConfPass.error = "Password baru dan confirm password harus sama!"
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                })
                return@setOnClickListener
            } else {
                vm.changePassword(dataPost)
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view; Back navigates up
        // in the menu graph in place of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        setupBottomNav()
        setupToolbar()
        animation()
    }

    private fun getDataPost(): ChangePasswordPost {
        // Requires "idSiswa" in the default preferences; if it is missing, !! throws
        // NullPointerException.
        val idSiswa = sharedPreferences.getString("idSiswa", null)!!
        return ChangePasswordPost(
            binding.confPass.text.toString(),
            binding.newPass.text.toString(),
            binding.oldPass.text.toString(),
            idSiswa
        )
    }

    /**
     * Loading is applied first, then success, then error; a state that carries a success message
     * also navigates up.
     */
    private fun handleState(viewState: ChangePasswordState?) {
        viewState?.let {
            this.toggleLoading(viewState.loading)
            viewState.success?.let { this.showSuccess(it) }
            viewState.error?.let { this.showError(it) }
        }
    }

    private fun setupToolbar() = with(binding) {
        mToolbar.toolbarTitle.text = "Ubah Password"
        mToolbar.navigateUp.visibility = View.VISIBLE
        mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }

        // The ?. chain skips this when the host has not published its binding.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    /**
     * Hides the soft keyboard, then shows a long Snackbar with red 18sp text on a custom
     * background.
     */
    fun onError(view: View, text: String) {
        activity?.hideSoftKeyboard()
        val snackBar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        snackBar.setAction("Action", null)
        snackBar.setActionTextColor(Color.BLUE)
        val sbView = snackBar.view
        sbView.setBackgroundResource(R.drawable.theme8_shadoe)
        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(Color.RED)
        textView.textSize = 18f
        snackBar.show()
    }

    private fun showError(error: String) {
        val view = binding.root
        onError(view, error)
        // Logged under LoginFragment's tag.
        Log.e(LoginFragment.TAG, error)
    }

    private fun showSuccess(success: String) {
        Toast.makeText(requireActivity(), success, Toast.LENGTH_LONG).show()
        // After the Toast, returns to the previous destination.
        navController?.navigateUp()
    }

    private fun toggleLoading(visibility: Boolean) {
        if (visibility) {
            binding.loading.root.visibility = View.VISIBLE
            // bringToFront keeps the overlay drawn above its sibling form views.
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Hides the container, then after 50 ms shows it and plays the fall-down animation; the posted
     * Runnable reads binding, so the view must still exist when it runs.
     */
    private fun animation() {
        binding.container.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({
            binding.container.visibility = View.VISIBLE

            val loadAnimation =
                AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down)
            binding.container.startAnimation(loadAnimation)
        }, 50)
    }
}

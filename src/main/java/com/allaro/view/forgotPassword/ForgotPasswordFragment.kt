/*
 * Collects a code and an email, checks them, and sends a reset request through
 * ForgotPasswordViewModel, which is built with a factory from the two repository singletons. The
 * view model's viewState LiveData drives the screen: handleState switches the loading overlay,
 * passes a response to success and shows an error string as a toast. On a successful response the
 * fragment posts a fragment result under LoginFragment.RequestDialog, then navigates up. The back
 * argument picks which of two nav controllers handles both the back button and that return.
 */
package com.allaro.view.forgotPassword

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.allaro.R
import com.allaro.databinding.FragmentForgotPasswordBinding
import com.allaro.models.post.ForgotPasswordPost
import com.allaro.models.response.ForgotPasswordResponse
import com.allaro.repository.DataDepRepository
import com.allaro.repository.SettingRepository
import com.allaro.view.login.LoginFragment

class ForgotPasswordFragment : Fragment() {
    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var vm: ForgotPasswordViewModel
    /**
     * Both controllers are looked up lazily on the activity, and either yields null if the
     * fragment is detached, so navigation then does nothing.
     */
    private val fragmentNavController by lazy { activity?.findNavController(R.id.nav_host_fragment) }
    private val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener {
            // The argument defaults to false when absent, so a caller that passes nothing pops
            // through nav_host_fragment.
            if (ForgotPasswordFragmentArgs.fromBundle(requireArguments()).back) {
                navController?.navigateUp()
            } else {
                fragmentNavController?.navigateUp()
            }
        }
        // The provider scopes the view model to this fragment, so the factory runs only when no
        // instance exists yet and state survives configuration changes.
        vm = ViewModelProvider(
            this,
            ForgotPasswordVmFactory(DataDepRepository.getInstance(),SettingRepository.getInstance())
        ).get(
            ForgotPasswordViewModel::class.java
        )
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, matching
        // the binding's lifetime.
        vm.viewState.observe(viewLifecycleOwner, ::handleState)
        binding.btnResetPassword.setOnClickListener {
            if (validation()) {
                val data = ForgotPasswordPost(
                    binding.depKode.text.toString(),
                    binding.email.text.toString()
                )
                vm.requestResetPassword(data)
            }
        }
    }

    /**
     * Checks fields in order and stops at the first failure, so only that field gets the error and
     * focus; an empty code with a bad email reports only the code.
     */
    private fun validation(): Boolean {
        if (TextUtils.isEmpty(binding.depKode.text.toString())) {
            binding.depKode.error = "depkode harus di isi"
            binding.depKode.requestFocus()
            return false
        }
        if (TextUtils.isEmpty(binding.email.text.toString())) {
            binding.email.error = "email harus di isi"
            binding.email.requestFocus()
            return false
        }
        if (binding.email.text.toString().isNotEmpty()) {
            // The pattern must match the whole text, so an email with trailing spaces fails.
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.email.text.toString()).matches()) {
                binding.email.error = "email tidak benar"
                binding.email.requestFocus()
                return false
            }
        }
        return true
    }

    private fun handleState(viewState: ForgotPasswordState?) {
        if (viewState != null) {
            toggleLoading(viewState.isLoading)
            // data and error are handled independently, so a state carrying both shows both.
            viewState.data?.let {
                success(it)
            }
            viewState.error?.let {
                showError(it)
            }
        }
    }

    private fun toggleLoading(visibility: Boolean) {
        if (visibility) {
            binding.loading.root.visibility = View.VISIBLE
            // Raises the overlay above its sibling views so it covers the form while loading.
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun showError(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        Log.e(TAG, error)
    }

    private fun success(data: ForgotPasswordResponse) {
        // An error flag of true wins over status, so a response with both set shows only this
        // toast; a response with neither set to true does nothing.
        if (data.error != null && data.error == true) {
            Toast.makeText(
                requireActivity(),
                "data pengguna dengan email ${binding.email.text} tidak di temukan",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (data.status != null && data.status == true) {
            val result = Bundle()
            result.putBoolean("success", true)
            // Posted before navigating up so LoginFragment can read "success" under RequestDialog
            // when it resumes.
            setFragmentResult(LoginFragment.RequestDialog, result)
            if (ForgotPasswordFragmentArgs.fromBundle(requireArguments()).back) {
                navController?.navigateUp()
            } else {
                fragmentNavController?.navigateUp()
            }
        }
    }

    companion object {
        val TAG: String? = "forgotPasswordFragment"
    }
}

/*
 * Drives a login screen that reads three text fields, sends them with the device's ANDROID_ID to
 * LoginViewModel, and reacts to each LoginState it publishes. The boolean `back` argument picks
 * between two navigation graphs. When it is true, the fragment runs inside the menu host: it hides
 * that host's toolbar and bottom navigation, shows an up button and navigates through
 * nav_menu_fragment. Otherwise it navigates through nav_host_fragment. On success it navigates
 * onward and, if a stored idSiswa exists, asks the activity-scoped MainViewModel to load data. A
 * fragment result sent under RequestDialog can also open a success dialog after a short delay.
 */
package com.allaro.view.login

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.BuildConfig
import com.allaro.R
import com.allaro.databinding.FragmentLoginBinding
import com.allaro.databinding.SsDialogSuccessBinding
import com.allaro.repository.DataDepRepository
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.LoginSiswaRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.MainViewModel
import com.allaro.view.MainVmFactory
import com.allaro.view.WebviewActivity
import com.allaro.view.menu.SharedViewModel

class LoginFragment : Fragment() {

    /**
     * Assigned only when a login succeeds, from the default shared preferences.
     */
    private lateinit var sharedPref: SharedPreferences
    /**
     * Scoped to the activity, so a load started here outlives this fragment.
     */
    private lateinit var mvm: MainViewModel
    private lateinit var svm: SharedViewModel

    /**
     * Resolved once, on first use, and cached even if it came back null; used only when `back` is
     * false.
     */
    val fragmentNavController by lazy{
        activity?.findNavController(R.id.nav_host_fragment)
    }
    /**
     * Menu-host controller, used for every navigation when `back` is true.
     */
    val navController by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }

    companion object{
        val TAG = "LoginFragment"
        /**
         * Key of the fragment result that can open the success dialog; its bundle is read for a
         * "success" boolean.
         */
        val RequestDialog = "RequestDialog"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; `binding` throws outside that window.
     */
    private var _binding : FragmentLoginBinding? = null
    private val binding get() = _binding!!

    private lateinit var vm : LoginViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds nothing from a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `back` true means the screen sits on top of the menu host, so that host's chrome is
        // hidden and an up button navigates back within the menu graph.
        if (LoginFragmentArgs.fromBundle(requireArguments()).back){
            svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
            svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
            svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE

            binding.navigateUp.visibility = View.VISIBLE
            binding.navigateUp.setOnClickListener {
                navController?.navigateUp()
            }
        }
        binding.requestDemo.visibility = View.GONE

        // Both factories take singleton repositories; LoginViewModel is scoped to this fragment,
        // while MainViewModel is shared with the activity.
        val factory = LoginVmFactory(
            DataDepRepository.getInstance(),
            LoginSiswaRepository.getInstance(),
            FcmTokenRepository.getInstance(),
            SchoolConfigRepository.getInstance(),
            StudentProfileRepository.getInstance(),
            SettingRepository.getInstance()
        )
        val vmFactory = MainVmFactory(
            SettingRepository.getInstance(),
            FcmTokenRepository.getInstance(),
            StudentProfileRepository.getInstance(),
            SchoolConfigRepository.getInstance()
        )
        mvm = ViewModelProvider(requireActivity(), vmFactory).get(MainViewModel::class.java)
        vm = ViewModelProvider(this, factory).get(LoginViewModel::class.java)
        // Tied to viewLifecycleOwner, so no state arrives after onDestroyView, when `binding`
        // would throw.
        vm.viewState.observe(viewLifecycleOwner, ::handleState)
        binding.btnLogin.setOnClickListener {
            if (validationRequired()){
                // The device's ANDROID_ID is sent to login alongside the typed values.
                val androidId: String = Settings.Secure.getString(
                    requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
                vm.login(binding.depKode.text.toString(), binding.nis.text.toString(),
                binding.password.text.toString(), androidId, requireActivity().applicationContext)
            } else{
                // Any empty field blocks the request and shows a short toast instead.
                activity?.let { Toast.makeText(it, "Lengkapi Semua Form", Toast.LENGTH_SHORT).show() }
            }
        }

        // Only a bundle with "success" true opens the dialog; a missing key reads as false.
        setFragmentResultListener(RequestDialog){_, bundle->
            if(bundle.getBoolean("success")){
                val handler = Handler(Looper.getMainLooper())
                // Posted to the main looper and shown 250 ms later rather than at once.
                handler.postDelayed({
                    showDialog()
                }, 250)
            }
        }

        // Mirrors the `back` split: within the menu graph it forwards "back" true, otherwise it
        // uses the top-level graph.
        binding.forgotPassword.setOnClickListener {
            if (LoginFragmentArgs.fromBundle(requireArguments()).back){
                val bundleForgotPassword = Bundle()
                bundleForgotPassword.putBoolean("back", true)
                navController?.navigate(R.id.action_loginFragment2_to_forgotPasswordFragment2, bundleForgotPassword)
            } else{
                fragmentNavController?.navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
            }
        }

        // The request-demo button stays hidden unless the application ID is one of these two
        // values.
        if (BuildConfig.APPLICATION_ID == "com.allaro.demo" || BuildConfig.APPLICATION_ID == "com.allaro.inosoft"){
            binding.requestDemo.visibility = View.VISIBLE
            binding.requestDemo.setOnClickListener {
                val intent = Intent(context, WebviewActivity::class.java)
                intent.putExtra("toolbarTitle", "Request Demo")
                intent.putExtra("url", "https://request-demo.school-app.example/")
                startActivity(intent)
            }
        }
    }

    /**
     * Checks depKode, nis and password in that order and stops at the first empty one;
     * TextUtils.isEmpty checks only length, so whitespace-only text passes.
     */
    private fun validationRequired(): Boolean{
        if (TextUtils.isEmpty(binding.depKode.text.toString())){
            return false
        }
        if (TextUtils.isEmpty(binding.nis.text.toString())){
            return false
        }
        if (TextUtils.isEmpty(binding.password.text.toString())){
            return false
        }
        return true
    }

    /**
     * Ignores a null state; otherwise it handles loading, success and error separately, so a
     * single state can both hide the loader and navigate or show an error.
     */
    private fun handleState(viewState: LoginState?) {
        viewState?.let {
            toggleLoading(it.isLoading)
            it.success?.let{ success->
                showSuccess(success)
            }
            it.isError?.let { error-> showError(error) }
        }
    }

    private fun showError(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        Log.e(TAG, error)
    }

    /**
     * The success text itself is never shown; it only triggers navigation. With `back` true,
     * "multipleAcc" true is passed to homeFragment.
     */
    private fun showSuccess(success: String) {
        if (LoginFragmentArgs.fromBundle(requireArguments()).back){
            val bundle = Bundle()
            bundle.putBoolean("multipleAcc", true)
            navController?.navigate(R.id.action_loginFragment2_to_homeFragment, bundle)
        } else{
            fragmentNavController?.navigate(R.id.action_loginFragment_to_menuHostFragment)
        }

        // Read after navigating away; a null or blank idSiswa skips the MainViewModel load.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val id = sharedPref.getString("idSiswa", null)
        Log.d(TAG, id.toString())
        if (!id.isNullOrBlank()){
            mvm.getData(id, requireContext())
        }
    }

    /**
     * bringToFront keeps the overlay above its sibling views while it is visible.
     */
    private fun toggleLoading(visibility: Boolean) {
        if (visibility){
            binding.loading.root.visibility = View.VISIBLE
            binding.loading.root.bringToFront()
        } else{
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun showDialog() {
        val dialog = Dialog(requireActivity())
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated with no parent, so the window size comes from setLayout below.
        val dialogBinding = SsDialogSuccessBinding.bind(LayoutInflater.from(context).inflate(R.layout.ss_dialog_success, null, false))
        dialog.setContentView(dialogBinding.root)
        val window = dialog.window
        // Sets full width and wrapped height, applied after the content view is set.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialogBinding.ivCloseDialog.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

}

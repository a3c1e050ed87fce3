/*
 * Shows a form for writing, editing or deleting one feedback message, with the id, text and date
 * passed in as navigation arguments. Every request needs the student id and department code from
 * default shared preferences, and goes through FeedbackFormViewModel. Its viewState is observed by
 * handleState, which shows the loading overlay, toasts errors and, on success, hands off to
 * showData. showData navigates back after an update or delete, or to the finish page after a
 * create. The delete flag must be set before deleteFeedback runs so that showData picks the right
 * toast.
 */
package com.allaro.view.menu.feedback.form

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentFeedbackFormBinding
import com.allaro.models.response.GeneralResponse
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.menu.SharedViewModel

class FeedbackFormFragment : Fragment() {

    private var _binding: FragmentFeedbackFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var svm : SharedViewModel
    /**
     * Resolved on first use from the activity's nav host; it stays null if the fragment had no
     * activity at that moment.
     */
    val navController by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }
    private lateinit var vm : FeedbackFormViewModel
    /**
     * A non-empty id that is not the text "null" puts the form in edit mode, and showData uses the
     * same test.
     */
    private var id : String? = null
    private var message : String? = null
    private var date : String? = null
    /**
     * Becomes "yes" when a delete is confirmed; showData uses it to choose between the delete and
     * update toast.
     */
    private var delete : String = "no"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFeedbackFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        id = FeedbackFormFragmentArgs.fromBundle(requireArguments()).feedbackID
        message = FeedbackFormFragmentArgs.fromBundle(requireArguments()).feedbackMessage
        date = FeedbackFormFragmentArgs.fromBundle(requireArguments()).feedbackDate

        // If either key is missing, the click handlers below send no request at all.
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val depkode = sharedPreferences.getString("depkode",null)

        val repository = StudentProfileRepository.getInstance()

        val factory = FeedbackFormVmFactory(repository)

        binding.sendBtn.setOnClickListener {
            val traverse = FeedbackFormFragmentDirections.actionFeedbackFormFragment2ToFeedbackFinishPageFragment()

            navController?.navigate(traverse)
        }

        // Scoped to this fragment, so its state is not shared with other screens.
        vm = ViewModelProvider(this, factory)[FeedbackFormViewModel::class.java]

        // Observation follows the view lifecycle and stops when the view is destroyed.
        vm.viewState.observe(viewLifecycleOwner,this::handleState)

        // The delete icon appears only for an existing message; an argument equal to the text
        // "null" keeps it hidden.
        if (!message.isNullOrEmpty() && message != "null"){
            binding.pFeedBack.setText(message)
            //delete btn
            binding.mToolbar.menuItem.visibility = View.VISIBLE
            binding.mToolbar.menuItem.setImageResource(R.drawable.ic_baseline_delete_24)
            binding.mToolbar.menuItem.setOnClickListener {
                if (!idSiswa.isNullOrEmpty() && !depkode.isNullOrEmpty()) {
                    if (!id.isNullOrEmpty() && id != "null") {
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle("Hapus")
                        builder.setMessage("Apakah kamu ingin menghapus masukan ini ?")

                        // The flag is set before the request, so the response reaching showData is
                        // reported as a deletion.
                        builder.setPositiveButton("Ya") { dialog, _ ->
                            delete = "yes"
                            vm.deleteFeedback(idSiswa, depkode, id.toString())
                            dialog.dismiss()
                        }

                        builder.setNegativeButton("Tidak") { dialog, _ ->
                            dialog.dismiss()
                        }

                        val dialog = builder.create()
                        dialog.show()
                    }
                }
            }
        }

        setupBottomNav()

        setupToolbar()

        animation()


        // This handler is chosen by id: an id of "12" sends an update for that entry, while a null
        // id or "null" creates a new entry from the typed text.
        binding.sendBtn.setOnClickListener {
            val masukan = binding.pFeedBack.text.toString()

            if (!id.isNullOrEmpty() && id != "null"){
                if (!(idSiswa.isNullOrEmpty() || depkode.isNullOrEmpty())){
                vm.updateFeedback(idSiswa, depkode, id.toString(), masukan)
                }
            }else{
                if (!(idSiswa.isNullOrEmpty() || depkode.isNullOrEmpty())){
                    vm.createFeedback(idSiswa, depkode, masukan)
                }
            }

        }

    }

    /**
     * A null state is ignored; otherwise all three fields are applied in turn.
     */
    private fun handleState(viewState: FeedbackFormState?) {
        when{
            viewState != null -> {
                toggleLoading(viewState.loading)

                // If a state carries both data and an error, navigation happens first and the
                // error toast follows.
                viewState.data?.let { showData(it) }

                viewState.error?.let { showError(it) }
            }
        }
    }

    private fun showData(data: GeneralResponse) {
        when{
            // A null error flag counts as success, because only an explicit true is excluded.
            data.error != true -> {
                if (!id.isNullOrEmpty() && id != "null"){
                    // The toast uses context?.let because this fragment may already be leaving
                    // after navigateUp.
                    navController?.navigateUp()
                    if (delete == "yes"){
                        context?.let { Toast.makeText(it, "data telah berhasil di hapus", Toast.LENGTH_SHORT).show() }
                    }else{
                        context?.let { Toast.makeText(it, "data telah berhasil di ubah", Toast.LENGTH_SHORT).show() }
                    }
                }else{
                    val traverse = FeedbackFormFragmentDirections.actionFeedbackFormFragment2ToFeedbackFinishPageFragment()
                    navController?.navigate(traverse)
                }
            }
        }
    }

    private fun showError(error: String) {
        context?.let { Toast.makeText(it, error, Toast.LENGTH_SHORT).show() }
    }

    private fun toggleLoading(loading: Boolean) {
        when{
            loading -> {
                binding.loading.root.visibility = View.VISIBLE
                // Bringing the overlay to the front keeps it drawn above the form containers.
                binding.loading.root.bringToFront()
            }
            else -> {
                binding.loading.root.visibility = View.GONE
            }
        }
    }

    private fun setupToolbar() {
        //title toolbar action bar
        binding.mToolbar.toolbarTitle.text = "Beri Masukan"

        //button navigate up
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }

        // The host toolbar is hidden because this screen shows its own toolbar inside mToolbar.
        val toolbar = svm.menuHostBinding?.hostToolbar?.root
        toolbar?.visibility = View.GONE
    }

    private fun setupBottomNav() {

        // Reached through the shared host binding, so nothing happens if that binding is null.
        val bottomNav = svm.menuHostBinding?.bottomNavigation

        bottomNav?.visibility = View.GONE
    }

    /**
     * Also registers the back-press handler, bound to the view lifecycle so it is removed with the
     * view.
     */
    private fun animation() {
        //arrow back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        // Both containers start hidden and then drop in one after another, at 50 ms and 100 ms.
        binding.container1.visibility = View.GONE
        binding.container2.visibility = View.GONE


        Handler(Looper.getMainLooper()).postDelayed({
            binding.container1.visibility = View.VISIBLE
            val fallDownAnimation = AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down)
            binding.container1.startAnimation(fallDownAnimation)
        }, 50)

        Handler(Looper.getMainLooper()).postDelayed({
            binding.container2.visibility = View.VISIBLE
            val fallDownAnimation = AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down)
            binding.container2.startAnimation(fallDownAnimation)
        }, 100)

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment itself
        // lives on.
        _binding = null
    }
}

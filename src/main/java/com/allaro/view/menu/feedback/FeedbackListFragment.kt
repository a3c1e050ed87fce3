/*
 * Lists the student's feedback entries and opens the feedback form. It reads idSiswa and depkode
 * from default shared preferences and asks FeedbackViewModel to load feedback for them. The view
 * model publishes FeedbackState objects that handleState turns into a loading overlay, list data
 * or an error toast. The shared activity-scoped SharedViewModel gives access to the host's toolbar
 * and bottom navigation, which this screen hides. The adapter and svm must be set before setupRv,
 * setupToolbar and setupBottomNav run, so the order in onViewCreated matters.
 */
package com.allaro.view.menu.feedback

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentFeedbackListBinding
import com.allaro.models.response.FeedbackResponse
import com.allaro.repository.StudentProfileRepository
import com.allaro.utils.rvItemAnimation
import com.allaro.utils.setVerticalLayout
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.feedback.adapter.FeedbackAdapter

class FeedbackListFragment : Fragment() {

    private var _binding: FragmentFeedbackListBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: FeedbackAdapter
    private var vm: FeedbackViewModel? = null
    private val navController by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var svm: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys are read once per view creation; a null means the value was never stored.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity as Context)
        // Scoped to the activity, so this instance is the same one the menu host and other
        // fragments use.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val depkode = sharedPreferences.getString("depkode", null)

        binding.btnFeedback.setOnClickListener {
            val action =
                FeedbackListFragmentDirections.actionFeedbackListFragmentToFeedbackFormFragment2()
            navController?.navigate(action)
        }

        val repository = StudentProfileRepository.getInstance()
        val factory = FeedbackVmFactory(repository)

        adapter = FeedbackAdapter()

        setupBottomNav()
        setupToolbar()
        setupRv()
        vm = ViewModelProvider(this, factory)[FeedbackViewModel::class.java]
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // handleState never touches a cleared binding.
        vm?.viewState?.observe(viewLifecycleOwner, ::handleState)

        // The toast shows when either key is missing: for idSiswa "x" and depkode null, the inner
        // let returns null and the elvis branch runs. When both are present, getFeedback returns
        // Unit, which is non-null, so no toast appears.
        idSiswa?.let { id ->
            depkode?.let { dk ->
                vm?.getFeedback(id, dk)
            }
        } ?: context?.let {
            Toast.makeText(it, "idSiswa / depkode tidak ditemukan", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleState(state: FeedbackState?) {
        // Each field is applied on its own, so a single state can toggle loading, show data and
        // show an error together.
        state?.apply {
            toggleLoading(isLoading)
            data?.let(::showData)
            errorMessage?.let(::showError)
        }
    }

    private fun showError(e: String) {
        // On error the list is hidden, and the message appears only if the fragment is still
        // attached to a context.
        binding.rvFeedback.visibility = View.GONE
        context?.let {
            Toast.makeText(it, e, Toast.LENGTH_SHORT).show()
        }
    }

    private fun toggleLoading(loading: Boolean) {
        if (loading) {
            binding.loading.root.apply {
                visibility = View.VISIBLE
                bringToFront()
            }
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun showData(data: FeedbackResponse) {
        // The adapter is refilled first, so itemCount reflects the new response when the branch is
        // chosen.
        adapter.updateData(data.data.data_feedback)
        if (adapter.itemCount > 0) {
            binding.mToolbar.apply {
                // The add icon in the toolbar only appears once at least one entry exists, giving
                // the same route to the form as the empty-state button.
                menuItem.visibility = View.VISIBLE
                menuItem.setImageResource(R.drawable.theme8_ic_add)
                menuItem.setOnClickListener {
                    val action =
                        FeedbackListFragmentDirections.actionFeedbackListFragmentToFeedbackFormFragment2()
                    navController?.navigate(action)
                }
            }
            binding.scrollView.visibility = View.VISIBLE

        } else {
            binding.scrollView.visibility = View.GONE
            binding.emptyRv.visibility = View.VISIBLE
            // This sets the same navigation as the listener in onViewCreated, replacing it with an
            // equivalent one.
            binding.btnFeedback.setOnClickListener {
                val action =
                    FeedbackListFragmentDirections.actionFeedbackListFragmentToFeedbackFormFragment2()
                navController?.navigate(action)
            }
        }
    }

    private fun setupToolbar() {
        binding.mToolbar.apply {
            toolbarTitle.text = "Masukan"
            navigateUp.visibility = View.VISIBLE
            navigateUp.setOnClickListener {
                navController?.navigateUp()
            }
        }

        // The host toolbar is hidden because this screen draws its own toolbar inside its layout.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupRv() {
        // The adapter is attached before the layout and animation helpers run on the RecyclerView.
        binding.rvFeedback.adapter = adapter
        binding.rvFeedback.apply {
            setVerticalLayout()
            rvItemAnimation()
        }
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }
}

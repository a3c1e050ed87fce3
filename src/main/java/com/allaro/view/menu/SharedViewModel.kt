package com.allaro.view.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.allaro.databinding.FragmentMenuHostBinding

class SharedViewModel : ViewModel() {
    val binding = MutableLiveData<FragmentMenuHostBinding>()
    /**
     * Assigning value must happen on the main thread. menuHostBinding is null until this runs.
     */
    fun setBinding(bind: FragmentMenuHostBinding) {
        binding.value = bind
    }

    val menuHostBinding: FragmentMenuHostBinding? get() = binding.value
}

/*
 * Loads data once through getDataDep, then makes every swipe-to-refresh gesture call
 * getNotification with the same token.
 */
package com.allaro.view.menu.notification

internal suspend fun NotificationFragment.refreshNotifications(viewModel: NotificationViewModel, token: String) {
    viewModel.getDataDep(token, requireContext())

    binding.swipe.setOnRefreshListener {
        viewModel.getNotification(token,requireContext())
    }
}

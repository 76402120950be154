package com.pelderix.juno.features.subscriptions.ui.view

package com.pelderix.juno.services.crashDetectionService

package com.pelderix.juno.services.mapService

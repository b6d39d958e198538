package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation
